/*
 * Collects the four documents needed for this registration step: profile photo, licence front,
 * licence back and insurance. Each button handler calls grantPermission, checks the three
 * permissions and, if all are granted, opens PickImageDialoge with a tag and its own request code.
 * onActivityResult uses that code to store the returned file name in the matching field and puts a
 * done icon on that button. isValid reads the same four fields and stops at the first one still
 * null, so a picture counts as chosen only once a successful result has arrived.
 */
package com.dalnotec.driver.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.view.activity.PickImageDialoge;

public class Register3Fragment extends BaseFragment {

    @BindView(R.id.btn_insurance)
    Button btn_insurance;
    @BindView(R.id.btn_lfront)
    Button btn_lfront;
    @BindView(R.id.btn_lback)
    Button btn_lback;
    @BindView(R.id.btn_photo)
    Button btn_photo;

    /**
     * The same three permissions that permissionGranded checks one by one; every click handler
     * passes this array to grantPermission.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The four request codes are distinct so onActivityResult can tell which picker returned; for
     * example, a result with code 1011 fills lfront and marks btn_lfront.
     */
    private int IMAGE_PROFILE = 1010;
    private int IMAGE_LICENCE1 = 1011;
    private int IMAGE_LICENCE2 = 1012;
    private int IMAGE_INSURANCE = 1013;
    /**
     * Extra key under which the picker's result Intent carries the chosen file name.
     */
    public static String KEY_FILE_Name = "file_name";

    /**
     * Null means no successful pick yet, and isValid depends on that. An empty but non-null string
     * would count as uploaded.
     */
    String userdp=null,lfront=null,lback=null,insurance=null;

    /**
     * Below Android M there are no runtime permission grants, so this returns true at once. On M
     * and above it returns false as soon as storage write, storage read or camera is not granted.
     */
    private boolean permissionGranded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register3
                , container, false);
    }

    @OnClick(R.id.btn_photo)
    public void photo() {
        grantPermission(permissions);
        // If the check fails right after the request, this tap opens no picker and only calls
        // grantPermission again.
        if (permissionGranded()) {
            Intent intent = new Intent(getContext(), PickImageDialoge.class);
            // The tag names the document for the picker. Request code 1010 sends the result back
            // into userdp.
            intent.putExtra("tag", "Driver[picture]");
            startActivityForResult(intent, IMAGE_PROFILE);
        } else {
            grantPermission(permissions);
        }
    }

    @OnClick(R.id.btn_lfront)
    public void lfront() {
        grantPermission(permissions);
        if (permissionGranded()) {
            Intent intent = new Intent(getContext(), PickImageDialoge.class);
            intent.putExtra("tag", "Driver[license1]");
            startActivityForResult(intent, IMAGE_LICENCE1);
        } else {
            grantPermission(permissions);
        }
    }

    @OnClick(R.id.btn_lback)
    public void lback() {
        grantPermission(permissions);
        if (permissionGranded()) {
            Intent intent = new Intent(getContext(), PickImageDialoge.class);
            intent.putExtra("tag", "Driver[license2]");
            startActivityForResult(intent, IMAGE_LICENCE2);
        } else {
            grantPermission(permissions);
        }
    }

    @OnClick(R.id.btn_insurance)
    public void insurance() {
        grantPermission(permissions);
        if (permissionGranded()) {
            Intent intent = new Intent(getContext(), PickImageDialoge.class);
            intent.putExtra("tag", "Driver[insurance]");
            startActivityForResult(intent, IMAGE_INSURANCE);
        } else {
            grantPermission(permissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, changes nothing, so an earlier pick
        // and its icon stay. On RESULT_OK, data is read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IMAGE_PROFILE) {
                userdp = data.getStringExtra(KEY_FILE_Name);
                // The third argument of setCompoundDrawablesWithIntrinsicBounds is the right-hand
                // drawable, so the done icon shows after the button text.
                btn_photo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.done_icon, 0);
            }
            else if (requestCode == IMAGE_LICENCE1) {
                lfront = data.getStringExtra(KEY_FILE_Name);
                btn_lfront.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.done_icon, 0);
            }
            else if (requestCode == IMAGE_LICENCE2) {
                lback = data.getStringExtra(KEY_FILE_Name);
                btn_lback.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.done_icon, 0);
            }
            else if (requestCode == IMAGE_INSURANCE) {
                insurance = data.getStringExtra(KEY_FILE_Name);
                btn_insurance.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.done_icon, 0);
            }
        }
    }

    /**
     * Checks the fields in the fixed order photo, licence front, licence back, insurance, and
     * toasts only the first gap. For example, with the photo and insurance set but both licence
     * sides null, it shows "Upload Licence front side" and returns false.
     */
    public boolean isValid()
    {
        if(userdp == null)
        {
           Toast.makeText(getContext(),"Upload Your Photo", Toast.LENGTH_SHORT).show();
           return false;
        }
        else if(lfront == null)
        {
            Toast.makeText(getContext(),"Upload Licence front side", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(lback == null)
        {
            Toast.makeText(getContext(),"Upload Licence back side", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(insurance == null)
        {
            Toast.makeText(getContext(),"Upload Insurance", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
