/*
 * Collects the driver's personal details for the first registration step. setData fills the state
 * spinner from the host activity. The register button runs isValid and, only when every check
 * passes, copies the trimmed texts and the chosen state's text into the host's data model before
 * calling getCall(1) on the host. Both setData and register cast the activity, so the host must be
 * RegistrationActivity.
 */
package com.dalnotec.driver.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.utils.ValidationUtils;
import com.dalnotec.driver.view.activity.RegistrationActivity;
import com.dalnotec.driver.view.activity.TCActivity;

/**
 * First registration step for the driver's personal details. It writes into the host activity's
 * data model and moves the pager to step 2.
 */
public class Register1Fragment extends BaseFragment {
    /**
     * Views filled in by BindView once the layout is inflated. The register button's handler is
     * attached through OnClick on register.
     */
    @BindView(R.id.edt_fname)
    EditText fname;
    @BindView(R.id.edt_lname)
    EditText lname;
    @BindView(R.id.edt_email)
    EditText email;
    @BindView(R.id.edt_phone)
    EditText phone;
    @BindView(R.id.spinner_state)
    Spinner state;
    @BindView(R.id.edt_city)
    EditText city;
    @BindView(R.id.edt_referel_code)
    EditText referal_code;
    @BindView(R.id.edt_password)
    EditText password;
    @BindView(R.id.edt_confirm_password)
    EditText cpassword;
    @BindView(R.id.cbx_agree)
    CheckBox agree;
    @BindView(R.id.btn_register)
    Button Register;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register1, container, false);
    }

    @Override
    public void setData() {
        // The base setup runs before the spinner is given its adapter.
        super.setData();
        // Position 0 of the states array counts as no selection.
        ArrayAdapter<String> state_list = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, ((RegistrationActivity) getActivity()).getStates());
        // The same row layout serves both the closed spinner and its drop-down entries.
        state_list.setDropDownViewResource(R.layout.spinner_item);
        state.setAdapter(state_list);
    }

    @OnClick(R.id.btn_register)
    public void register() {
        if (isValid()) {
            RegistrationActivity activity = (RegistrationActivity) getActivity();
            activity.getData_model().setFname(fname.getText().toString().trim());
            activity.getData_model().setLname(lname.getText().toString().trim());
            activity.getData_model().setEmail(email.getText().toString().trim());
            activity.getData_model().setPhone(phone.getText().toString().trim());
            // The entry's text is stored, not its position. isValid has already ruled out position
            // 0, so this is a chosen state.
            activity.getData_model().setState(state.getSelectedItem().toString());
            activity.getData_model().setCity(city.getText().toString().trim());
            activity.getData_model().setReferal_code(referal_code.getText().toString().trim());
            // The password is stored trimmed, the same form isValid compared against the
            // confirmation. The confirmation itself is not stored.
            activity.getData_model().setPassword(password.getText().toString().trim());
            activity.getCall(1);
        }
    }

    @OnClick(R.id.tv_terms_conditons)
    public void terms() {
        // Opens the terms screen on top of this one, so going back returns to the form as filled.
        startActivity(new Intent(getContext(), TCActivity.class));
    }

    /**
     * Fields are checked in form order, stopping at the first failing one with a toast. The
     * referral code is optional.
     */
    public boolean isValid() {
        // The || chain stops at the first check that returns false, so only that field's message
        // is shown. For example, with first and last name both empty, only "Enter First Name"
        // appears.
        if (!ValidationUtils.isEmpty(fname, getContext(), "Enter First Name")
                || !ValidationUtils.isEmpty(lname, getContext(), "Enter Last Name")
                || !ValidationUtils.isEmpty(email, getContext(), "Enter Email")
                || !ValidationUtils.isEmpty(phone, getContext(), "Enter Phone Number")) {
            return false;
        }
        // The state is checked between phone and city, keeping the form's order.
        if (state.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Choose your State", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!ValidationUtils.isEmpty(city, getContext(), "Enter City")
                || !ValidationUtils.isEmpty(password, getContext(), "Enter Password")) {
            return false;
        }
        // Both sides are trimmed before comparing, so "abc " and "abc" match. On a mismatch, focus
        // moves to the confirmation box for retyping.
        if (!password.getText().toString().trim().equals(cpassword.getText().toString().trim())) {
            Toast.makeText(getContext(), "Passwords do not match", Toast.LENGTH_SHORT).show();
            cpassword.requestFocus();
            return false;
        }
        // Consent is checked last, only after every field has passed.
        if (!agree.isChecked()) {
            Toast.makeText(getContext(), "Accept the Terms and Conditions", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
