/*
 * The second registration step, which collects vehicle details. newInstance stores the cab type
 * and cab model labels as arguments, and setData, which BaseFragment calls after binding, loads
 * them into the two spinners. On a register tap, when the device is online and isValid passes, the
 * entered values go into the RegistrationActivity data model, the chosen spinner positions are
 * turned into ids from the activity's dataSet lists, and getCall(2) is invoked. The fragment has
 * to be hosted by RegistrationActivity, because each of those steps casts getActivity to it.
 */
package com.dalnotec.driver.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.view.activity.RegistrationActivity;

public class Register2Fragment extends BaseFragment {
    @BindView(R.id.tv_welcome)
    TextView welcome_user;
    @BindView(R.id.edt_year)
    EditText year;
    @BindView(R.id.edt_color)
    EditText color;
    @BindView(R.id.edt_licence_plate)
    EditText licence_plate;
    @BindView(R.id.edt_licence_number)
    EditText licence_number;
    @BindView(R.id.spinner_cab_type)
    Spinner cab_type;
    @BindView(R.id.spinner_cab_model)
    Spinner cab_model;
    @BindView(R.id.edt_description)
    EditText description;

    /**
     * cabtype and cabmodel fill the cab type and cab model spinners, and position 0 of each counts as
     * no selection.
     */
    public static Register2Fragment newInstance(String[] cabtype, String[] cabmodel) {
        Register2Fragment fragment = new Register2Fragment();
        Bundle bundle = new Bundle();
        // The keys "data" and "data1" are read back in setData, so both sides have to change
        // together.
        bundle.putStringArray("data", cabtype);
        bundle.putStringArray("data1", cabmodel);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only calls super; BaseFragment.onCreate turns on the options menu.
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setData() {
        super.setData();

        // The same layout serves both the closed spinner and its drop-down rows.
        ArrayAdapter<String> cab_type_list = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, getArguments().getStringArray("data"));

        cab_type_list.setDropDownViewResource(R.layout.spinner_item);
        cab_type.setAdapter(cab_type_list);

        ArrayAdapter<String> cab_model_list = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, getArguments().getStringArray("data1"));

        cab_model_list.setDropDownViewResource(R.layout.spinner_item);
        cab_model.setAdapter(cab_model_list);
    }

    /**
     * The pager builds this step beside step 1, before a first name is stored, so the greeting is
     * set when the step is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // welcome_user is null until the views are bound, so a visibility change that arrives
        // earlier is skipped.
        if (isVisibleToUser && welcome_user != null)
            welcome_user.setText("Welcome " + ((RegistrationActivity) getActivity()).getData_model().getFname() + ", your registration is almost complete");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register2, container, false);
    }

    @OnClick(R.id.btn_register)
    public void reg() {

        // When offline, the tap does nothing and shows no message.
        if (isNetworkAvailable()) {
            // isValid guarantees both positions are at least 1, so the index after subtracting 1
            // is never negative; for example, position 3 picks element 2 of vehicle_type.
            // getCall(2) runs only after every value is stored in the model.
            if (isValid()) {
                // spinner position 0 is the hint entry, so list indices are shifted by one
                ((RegistrationActivity) getActivity()).getData_model().setCab_type(((RegistrationActivity) getActivity()).dataSet.getVehicle_type().get(cab_type.getSelectedItemPosition() - 1).getId());
                ((RegistrationActivity) getActivity()).getData_model().setCab_model(((RegistrationActivity) getActivity()).dataSet.getVehicle_model().get(cab_model.getSelectedItemPosition() - 1).getId());
                ((RegistrationActivity) getActivity()).getData_model().setYear(year.getText().toString().trim());
                ((RegistrationActivity) getActivity()).getData_model().setColor(color.getText().toString().trim());
                ((RegistrationActivity) getActivity()).getData_model().setLicence_plate(licence_plate.getText().toString().trim());
                ((RegistrationActivity) getActivity()).getData_model().setLicence_number(licence_number.getText().toString().trim());
                ((RegistrationActivity) getActivity()).getData_model().setDescription(description.getText().toString().trim());
                ((RegistrationActivity) getActivity()).getCall(2);

            }
        }

    }

    /**
     * Checks run in this order and stop at the first failure, which shows a toast and, for text
     * fields, moves focus there. Only emptiness after trimming is checked, so an entry of only
     * spaces counts as empty and the year's format is not examined.
     */
    public boolean isValid() {
        if (year.getText().toString().trim().length() == 0) {
            Toast.makeText(getContext(), "Enter Year", Toast.LENGTH_SHORT).show();
            year.requestFocus();
            return false;
        }

        // Spinners get no focus request; position 0 is the hint entry, so it means nothing was
        // chosen.
        if (cab_type.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Choose your Cab Type", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (cab_model.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Choose your Cab Model", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (color.getText().toString().trim().length() == 0) {
            Toast.makeText(getContext(), "Enter Color", Toast.LENGTH_SHORT).show();
            color.requestFocus();
            return false;
        }
        if (licence_plate.getText().toString().trim().length() == 0) {
            Toast.makeText(getContext(), "Enter Licenceplate Number", Toast.LENGTH_SHORT).show();
            licence_plate.requestFocus();
            return false;
        }
        if (licence_number.getText().toString().trim().length() == 0) {
            Toast.makeText(getContext(), "Enter LicenceNumber", Toast.LENGTH_SHORT).show();
            licence_number.requestFocus();
            return false;
        }


        // description is not checked, so it may be left empty.
        return true;
    }
}
