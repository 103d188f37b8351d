/*
 * Lists the driver's upcoming trips. onResume calls setData each time the fragment comes to the
 * front. setData asks the fut_trips service with the stored session token and, in the callback,
 * shows exactly one of three views: the trip list, the info text for no trips, or the error text.
 */
package com.dalnotec.driver.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;
import com.dalnotec.driver.view.adapter.FutureTripAdapter;
import com.dalnotec.driver.view.model.UpcomingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingFragment extends BaseFragment {

    @BindView(R.id.future_trip_list)
    ListView FutureTripList;
    @BindView(R.id.tv_error)
    TextView error;
    @BindView(R.id.tv_info)
    TextView InFo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_future_trips
                , container, false);
    }

    @Override
    public void setData() {
        super.setData();
        // With no network, no request is made and the three views keep whatever state they last
        // had.
        if (isNetworkAvailable()) {
            // The session token is read from preferences under "session_token". The call is queued
            // asynchronously, so the views are updated only later, in the callbacks below.
            new WebClient().getService().fut_trips(new PreferencesManager(getContext()).getString("session_token"))
                    .enqueue(new Callback<UpcomingModel>() {
                        @Override
                        public void onResponse(Call<UpcomingModel> call, Response<UpcomingModel> response) {
                            // Retrofit gives a null body for non-success HTTP responses, and in
                            // that case none of the views are changed.
                            if (response.body() != null) {
                                // When BasePojo.isSuccess rejects the response, the error text is
                                // shown in place of both the list and the info text.
                                if (BasePojo.isSuccess(getContext(), response)) {

                                    // This assumes getData is never null on success. An empty list
                                    // shows the info text instead of an empty ListView.
                                    if (response.body().getData().size() == 0) {
                                        error.setVisibility(View.GONE);
                                        InFo.setVisibility(View.VISIBLE);
                                        FutureTripList.setVisibility(View.GONE);
                                    } else {
                                        error.setVisibility(View.GONE);
                                        FutureTripList.setVisibility(View.VISIBLE);
                                        InFo.setVisibility(View.GONE);
                                        // A new adapter is built on every successful load and
                                        // replaces the previous one, rather than updating it.
                                        FutureTripList.setAdapter(new FutureTripAdapter(getContext(), response.body().getData()));
                                    }
                                } else {
                                    InFo.setVisibility(View.GONE);
                                    FutureTripList.setVisibility(View.GONE);
                                    error.setVisibility(View.VISIBLE);
                                    error.setText(R.string.error_text);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<UpcomingModel> call, Throwable t) {
                            InFo.setVisibility(View.GONE);
                            FutureTripList.setVisibility(View.GONE);
                            error.setVisibility(View.VISIBLE);
                            error.setText(R.string.error_text);
                        }
                    });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reload also covers the first display, because onResume runs after the view is
        // created.
        setData();
    }
}
