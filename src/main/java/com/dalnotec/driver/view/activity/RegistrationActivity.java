/*
 * Hosts a three-page registration flow: a ViewPager filled by RegistrationPagerAdapter and three
 * radio buttons that mark progress. onCreate reads the state names from resources, then asks the
 * server for the vehicle lists. Only a successful reply fills cabtype and cabmodel and installs
 * the pager adapter, so until then the pager has no pages and both arrays are null. getCall moves
 * the pager and updates the radio buttons.
 */
package com.dalnotec.driver.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.adapter.RegistrationPagerAdapter;
import com.dalnotec.driver.view.model.GetListModel;
import com.dalnotec.driver.view.model.RegisterDataModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends BaseActivity {
    public String[] cabmodel, cabtype;
    public String[] states;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Holds the server's list data after a successful reply, and stays null before one.
     */
    public GetListModel.Data dataSet;

    /**
     * The getters return the arrays themselves, not copies. states comes from resources in
     * onCreate; cabtype and cabmodel are filled from the server's lists, a hint entry first.
     */
    public String[] getStates() {
        return states;
    }

    public String[] getCabtype() {
        return cabtype;
    }

    public String[] getCabmodel() {
        return cabmodel;
    }

    /**
     * One instance per activity, handed out by reference through getData_model.
     */
    RegisterDataModel data_model = new RegisterDataModel();

    public RegisterDataModel getData_model() {
        return data_model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        states = getResources().getStringArray(R.array.states);
        // Retrofit delivers these callbacks on the main thread on Android, so the adapter can be
        // set on the pager directly inside onResponse.
        new WebClient().getService().getLists().enqueue(new Callback<GetListModel>() {
            @Override
            public void onResponse(Call<GetListModel> call, Response<GetListModel> response) {
                if (GetListModel.isSuccess(RegistrationActivity.this, response)) {
                    // Reached only when isSuccess accepts the response, so the body is read only
                    // on that path.
                    dataSet = response.body().getData();
                    cabtype = names("Select Cab Type", dataSet.getVehicle_type());
                    cabmodel = names("Select Cab Model", dataSet.getVehicle_model());
                    // The adapter receives the arrays as they are at this moment, each with a hint
                    // entry at index 0.
                    pager.setAdapter(new RegistrationPagerAdapter(getSupportFragmentManager(), getCabtype(), getCabmodel()));
                }
            }

            @Override
            public void onFailure(Call<GetListModel> call, Throwable t) {
            }
        });
    }

    private static String[] names(String hint, List<GetListModel.Data.Item> items) {
        // The result is one longer than the list, with the hint at index 0. For example, two items
        // give {hint, name0, name1}, and an empty list gives {hint}. items must not be null.
        String[] names = new String[items.size() + 1];
        names[0] = hint;
        for (int i = 0; i < items.size(); i++) names[i + 1] = items.get(i).getName();
        return names;
    }

    public void getCall(int position) {
        pager.setCurrentItem(position);
        // The checks read back the pager's current item rather than position, so they follow the
        // index the pager actually holds. Item 0 checks radio1 only, item 1 checks radio1 and
        // radio2, and item 2 checks all three.
        radio1.setChecked(pager.getCurrentItem() >= 0);
        radio2.setChecked(1 <= pager.getCurrentItem());
        radio3.setChecked(2 <= pager.getCurrentItem());
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }
}
