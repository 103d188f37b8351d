/*
 * Shows the driver's profile screen. It fetches the profile through Retrofit using the stored
 * session token and mobile number, fills the personal, vehicle and document views, and lets the
 * driver view documents, upload documents and edit the address lines. setDetails runs on create
 * and again on every resume. Its callback writes the views, caches each document link and expiry
 * in string fields through storeDocsData, and sets upload or done icons through showUploadedIcon.
 * Upload clicks check storage and camera permissions and then start a picker activity with its own
 * request code, which onActivityResult maps back to the matching icon. View clicks read only the
 * cached links, so a document can be opened only after a successful fetch has stored its link.
 */
package com.dalnotec.driver.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.utils.glide.CircleTransform;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;
import com.dalnotec.driver.view.DocsViewDialog;
import com.dalnotec.driver.view.model.ProfileModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Keeps its state in ButterKnife-bound views and plain fields. Retrofit on Android delivers
 * enqueue callbacks on the main thread, which is why the callbacks below write straight into these
 * views.
 */
public class ProfileActivity extends BaseActivity {
    @BindView(R.id.img_driver_dp)
    ImageView DriverDp;
    @BindView(R.id.img_phv)
    ImageView img_phv;
    @BindView(R.id.img_insurance)
    ImageView img_insurance;
    @BindView(R.id.img_rental)
    ImageView img_rental;
    @BindView(R.id.img_licence_front)
    ImageView img_licence_front;
    @BindView(R.id.img_licence_back)
    ImageView img_licence_back;
    @BindView(R.id.img_dbs_front)
    ImageView img_dbs_front;
    @BindView(R.id.img_dbs_back)
    ImageView img_dbs_back;
    @BindView(R.id.img_mot)
    ImageView img_mot;
    @BindView(R.id.tv_document)
    TextView tv_document;
    @BindView(R.id.tv_vehicle)
    TextView tv_vehicle;
    @BindView(R.id.tv_person)
    TextView tv_person;
    @BindView(R.id.ll_personal)
    LinearLayout PersonalDetails;
    @BindView(R.id.ll_vehicle)
    LinearLayout VehicleDetails;
    @BindView(R.id.ll_documents)
    LinearLayout Documents;
    @BindView(R.id.card_personal)
    LinearLayout PersonalCard;
    @BindView(R.id.card_document)
    LinearLayout DocumentCard;
    @BindView(R.id.card_vehicle)
    LinearLayout VehicleCard;
    @BindView(R.id.tv_driver_lname)
    EditText DriverLName;
    @BindView(R.id.tv_home)
    TextView home;
    @BindView(R.id.tv_future)
    TextView future_trip;
    @BindView(R.id.tv_error)
    TextView error;
    @BindView(R.id.tv_profile)
    TextView profile;
    @BindView(R.id.tv_myearnings)
    TextView earnings;
    @BindView(R.id.img_phvd)
    ImageView img_phvd;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.img_v5)
    ImageView img_v5;
    @BindView(R.id.img_phvd_view)
    ImageView img_phvd_view;
    @BindView(R.id.tv_vehicle_model)
    TextView VehicleModel;
    @BindView(R.id.tv_vehicle_type)
    TextView VehicleType;
    @BindView(R.id.tv_vehicle_number)
    TextView VehicleNumber;
    @BindView(R.id.tv_vehicle_color)
    TextView tv_vehicle_color;
    @BindView(R.id.tv_fuel_type)
    TextView tv_fuel_type;
    @BindView(R.id.tv_ins_numbr)
    TextView tv_ins_numbr;
    @BindView(R.id.tv_driver_email)
    TextView DriverEmail;
    @BindView(R.id.tv_driver_mobile)
    TextView DriverMobile;
    @BindView(R.id.tv_driver_state)
    TextView DriverState;
    @BindView(R.id.tv_driver_country)
    TextView DriverCountry;
    @BindView(R.id.tv_driver_address1)
    EditText DriverAddress1;
    @BindView(R.id.tv_driver_address2)
    EditText DriverAddress2;
    @BindView(R.id.tv_driver_city)
    EditText DriverCity;
    @BindView(R.id.tv_expiry_date)
    TextView ExpiryDate;
    @BindView(R.id.tv_rating_value)
    TextView Rating;
    /**
     * Loaded in onCreate from the view_show animation resource.
     */
    Animation myAnim;
    @BindView(R.id.tv_driver_fname)
    EditText DriverFName;
    /**
     * Request codes for startActivityForResult, one per upload target. Each value differs so
     * onActivityResult can tell which picker returned; for example, a result with code 1015 marks
     * the DBS front icon as done.
     */
    private int IMAGE_PROFILE = 1010, IMAGE_LICENCE1 = 1011, IMAGE_LICENCE2 = 1012, IMAGE_PHV = 1013,
            IMAGE_INSURANCE = 1014, DBS_CERTIFICATE = 1015, MOT_CERTIFICATE = 1016,DBS_CERTIFICATE_BACK=1017
            ,V5_CERTIFICATE=1018,RENTAL_DOCUMENT=1019;
    /**
     * Plays the same role as the codes above, for the PHVD licence picker. Its value 1020 follows
     * RENTAL_DOCUMENT's 1019, so no two request codes collide.
     */
    private static final int PHVD_LICENCE = 1020;
    /**
     * Holds the latest document viewer; each view click replaces it with a new DocsViewDialog.
     */
    private DocsViewDialog dialog;
    /**
     * Set to true by EditName when the name fields are unlocked, and read by updateCancel to
     * decide whether the screen may close. Nothing in this class sets it back to false.
     */
    boolean changes = false;
    /**
     * The three permissions passed to the base grantPermission when an upload or picture change
     * finds one missing. permissionGranded checks the same three.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Cached document links and expiry values, written by storeDocsData from a successful profile
     * response. They start as empty strings, and storeDocsData also stores a null from the server
     * as "", so the view handlers test for "" to decide whether a document exists. Licence front
     * and back share lic_exp, and DBS front and back share dbs_exp.
     */
    private String phv_link = "", phv_expiry = "", insurance_link = "", insurance_exp = "",
            lic_frnt_link = "", lic_back_link = "", lic_exp = "", dbs_frnt_link = "", dbs_back_link = "",
            dbs_exp = "", mot_link = "", mot_exp = "",rental_link="",rental_exp="",v5_link="",v5_exp="",
    phvd_link="",phvd_exp="";


    /**
     * Extra key read from the profile picture result in onActivityResult; it gives the picked
     * file's name.
     */
    public static String KEY_FILE_Name= "file_name";
    /**
     * Extra key for the picked image's URI string, parsed and loaded into DriverDp in
     * onActivityResult.
     */
    public static String KEY_URI= "uri_image";
    /**
     * File name of the newly picked profile picture, set from the IMAGE_PROFILE result.
     */
    String userdp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before setDetails starts, because the fetch callback writes into views
        // from this layout.
        setContentView(R.layout.activity_profile);
        myAnim = AnimationUtils.loadAnimation(this, R.anim.view_show);
        changeStatusBarColor(this);
        // Starts the first profile fetch. Android calls onResume right after onCreate, and
        // onResume fetches as well, so opening the screen sends two profile requests.
        setDetails();
        enterTransionAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen, for example after a picker activity closes, so
        // icons and cached links follow the server's current state.
        setDetails();
    }

    private void setDetails() {
        // Without a network the call is skipped entirely: a snackbar offers to turn the connection
        // on, and the views keep whatever they showed before.
        if (isNetworkAvailable()) {
            // Both the session token and the mobile number come from PreferencesManager, and a
            // fresh manager is created for each read.
            new WebClient().getService().getProfile(new PreferencesManager(this).getString(
                            "session_token"), new PreferencesManager(this).getString("mobile")).
                    enqueue(new Callback<ProfileModel>() {
                        @Override
                        public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                            // A null response, null body or null data ends the callback with no
                            // change, so earlier content and visibility stay as they were. The
                            // error view appears only when isSuccess rejects the response or the
                            // call fails.
                            if (response != null) {
                                if (response.body() != null) {
                                    if (response.body().getData() != null) {

                                        if (ProfileModel.isSuccess(ProfileActivity.this, response)) {
                                            // The content is shown and the error text hidden
                                            // before any field is filled, so a screen that showed
                                            // the error earlier recovers on a later successful
                                            // fetch.
                                            ll_main.setVisibility(View.VISIBLE);
                                            error.setVisibility(View.GONE);
                                            // The picture link goes through setDp, which adds the
                                            // session token before loading it.
                                            setDp(response.body().getData().getPicture());
                                            DriverFName.setText(response.body().getData().getFirst_name());
                                            DriverLName.setText(response.body().getData().getLast_name());
                                            Rating.setText(response.body().getData().getRating());
                                            DriverAddress1.setText(response.body().getData().getAddress_line_1());
                                            DriverAddress2.setText(response.body().getData().getAddress_line_2());
                                            DriverEmail.setText(response.body().getData().getEmail());
                                            DriverMobile.setText(response.body().getData().getMobile());
                                            // If the profile has no vehicle object, the vehicle
                                            // fields keep the text they already had and are not
                                            // cleared.
                                            if (response.body().getData().getVehicle() != null) {
                                                VehicleNumber.setText(response.body().getData().getVehicle().
                                                        getRegistration_number());
                                                VehicleModel.setText(response.body().getData().getVehicle().
                                                        getVehicle_model());
                                                VehicleType.setText(response.body().getData().getVehicle().
                                                        getVehicle_type());
                                                tv_vehicle_color.setText(response.body().getData().getVehicle().
                                                        getVehicle_body_color());
                                                // Fuel type arrives as a code string: "1" is Petrol,
                                                // "2" Diesel, "3" Gas. Any other code, or none,
                                                // clears the field.
                                                switch (String.valueOf(response.body().getData().getVehicle().getFuel_type())) {
                                                    case "1":
                                                        tv_fuel_type.setText("Petrol");
                                                        break;
                                                    case "2":
                                                        tv_fuel_type.setText("Diesel");
                                                        break;
                                                    case "3":
                                                        tv_fuel_type.setText("Gas");
                                                        break;
                                                    default:
                                                        tv_fuel_type.setText("");
                                                        break;
                                                }
                                            }
                                            // Both helpers check each document group for null
                                            // themselves, so a profile with no documents leaves
                                            // the earlier links and icons in place.
                                            storeDocsData(response.body().getData());
                                            showUploadedIcon(response.body().getData());

                                        } else {
                                            // isSuccess rejected the response, so the whole
                                            // content area is hidden behind the generic error
                                            // text.
                                            ll_main.setVisibility(View.GONE);
                                            error.setVisibility(View.VISIBLE);
                                            error.setText(R.string.error_text);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ProfileModel> call, Throwable t) {
                            // Called on a network failure or on an exception while building the
                            // response. It leaves the screen in the same error state as a rejected
                            // response.
                            ll_main.setVisibility(View.GONE);
                            error.setVisibility(View.VISIBLE);
                            error.setText(R.string.error_text);
                        }
                    });
        } else {
            showSnackBar(this, "TURN ON", "No Internet Connection Available !", "internet");
        }

    }

    private void showUploadedIcon(ProfileModel.Data data) {
        // Each icon becomes done_icon when its link is non-null and docs_upload otherwise. Only
        // null counts as missing, so an empty link still shows as uploaded. If the vehicle docs
        // group is null, those three icons are left unchanged.
        if (data.getVehicle_docs() != null) {
            img_phv.setImageResource(data.getVehicle_docs().getDoc1_file() != null ? R.drawable.done_icon :
                    R.drawable.docs_upload);
            img_insurance.setImageResource(data.getVehicle_docs().getDoc2_file() != null ? R.drawable.done_icon :
                    R.drawable.docs_upload);
            img_rental.setImageResource(data.getVehicle_docs().getRental_agreement() != null ? R.drawable.done_icon:
                    R.drawable.docs_upload);
        }
        // The PHVD licence, V5 and MOT icons are read from the driver docs group, not the vehicle
        // group. A null driver group leaves its seven icons unchanged.
        if (data.getDriver_docs() != null) {
            img_licence_front.setImageResource(data.getDriver_docs().getLicense_front() != null ?
                    R.drawable.done_icon : R.drawable.docs_upload);
            img_licence_back.setImageResource(data.getDriver_docs().getLicence_back() != null ?
                    R.drawable.done_icon : R.drawable.docs_upload);
            img_dbs_front.setImageResource(data.getDriver_docs().getDbs_document_front() != null ?
                    R.drawable.done_icon : R.drawable.docs_upload);
            img_dbs_back.setImageResource(data.getDriver_docs().getDbs_document_back() != null ?
                    R.drawable.done_icon : R.drawable.docs_upload);
            img_mot.setImageResource(data.getDriver_docs().getMot_file() != null ? R.drawable.done_icon :
                    R.drawable.docs_upload);
            img_v5.setImageResource(data.getDriver_docs().getV5_document() != null ? R.drawable.done_icon :
                    R.drawable.docs_upload);
            img_phvd.setImageResource(data.getDriver_docs().getPhvd_licence()!=null ? R.drawable.done_icon :
                    R.drawable.docs_upload);

        }
    }

    private void storeDocsData(ProfileModel.Data data) {
        // Copies each vehicle document link and expiry into the cached fields, turning null into
        // "" so the empty check in the view handlers works. If the group is null, these fields
        // keep their previous values, which start as "".
        if(data.getVehicle_docs()!=null){
            phv_link=data.getVehicle_docs().getDoc1_file()!=null ? data.getVehicle_docs().getDoc1_file():"";
            phv_expiry=data.getVehicle_docs().getDoc1_exp()!=null ? data.getVehicle_docs().getDoc1_exp():"";
            insurance_link=data.getVehicle_docs().getDoc2_file()!=null ? data.getVehicle_docs().getDoc2_file():"";
            insurance_exp=data.getVehicle_docs().getDoc2_exp()!=null ? data.getVehicle_docs().getDoc2_exp():"";
            rental_link=data.getVehicle_docs().getRental_agreement()!=null ? data.getVehicle_docs().getRental_agreement():"";
            rental_exp=data.getVehicle_docs().getRental_agreement_expiry()!=null ?
                    data.getVehicle_docs().getRental_agreement_expiry():"";
        }
        if (data.getDriver_docs()!=null){
            // Example: a driver group with a licence front link and a null back link sets
            // lic_frnt_link to that link and lic_back_link to "". lic_back then shows the
            // not-available snackbar, while lic_front opens the dialog.
            lic_frnt_link=data.getDriver_docs().getLicense_front()!=null ? data.getDriver_docs().getLicense_front():"";
            lic_back_link=data.getDriver_docs().getLicence_back()!=null ? data.getDriver_docs().getLicence_back():"";
            lic_exp=data.getDriver_docs().getLicense_expiry()!=null ? data.getDriver_docs().getLicense_expiry():"";
            dbs_frnt_link=data.getDriver_docs().getDbs_document_front()!=null ?
                    data.getDriver_docs().getDbs_document_front():"";
            dbs_back_link=data.getDriver_docs().getDbs_document_back()!=null ?
                    data.getDriver_docs().getDbs_document_back():"";
            dbs_exp=data.getDriver_docs().getDbs_document_expiry() !=null ?
                    data.getDriver_docs().getDbs_document_expiry():"";
            mot_link=data.getDriver_docs().getMot_file()!=null ? data.getDriver_docs().getMot_file():"";
            mot_exp=data.getDriver_docs().getMot_expiry()!=null ? data.getDriver_docs().getMot_expiry():"";
            v5_link=data.getDriver_docs().getV5_document()!=null?data.getDriver_docs().getV5_document():"";
            v5_exp=data.getDriver_docs().getV5_document_expiry()!=null?data.getDriver_docs().
                    getV5_document_expiry():"";
            phvd_link=data.getDriver_docs().getPhvd_licence()!=null?data.getDriver_docs().getPhvd_licence():"";
            phvd_exp=data.getDriver_docs().getPhvd_expiry()!=null?data.getDriver_docs().getPhvd_expiry():"";

        }
    }


    private void setDp(String link) {
        try {
            // The token and entity are joined with "&", so the link must already carry a query
            // string. For a link "pic?id=7" and token "t1", the URL becomes
            // "pic?id=7&access-token=t1&entity=Driver".
            String url = link + "&access-token=" +
                    new PreferencesManager(this).getString("session_token")+"&entity=Driver";
            // Glide is given the application context, so the load is bound to the application's
            // lifecycle rather than this activity's. user_pic is shown while the image loads.
            Glide.with(getApplicationContext()).load(url).
                    transform(new CircleTransform(ProfileActivity.this)).placeholder(R.drawable.user_pic).into(DriverDp);
        } catch (Exception e) {
            // Any exception while building the URL or starting the load is only printed, and
            // DriverDp keeps its current image.
            e.printStackTrace();
        }
    }
/*Profile back press*/
    @OnClick(R.id.img_back)
    public void back() {
        // Hands this activity to the base finishActivity helper.
        finishActivity(this);
    }
/*Profile click hand change Picture*/
    @OnClick(R.id.img_driver_dp)
    public void ChangeDp() {
        // The base grantPermission is called before the check on every click. The picker opens
        // only if permissionGranded is true at that moment; otherwise grantPermission is called a
        // second time and nothing else happens on this click.
        grantPermission(permissions);
        if (permissionGranded()) {
            // IMAGE_PROFILE sends the result to the profile picture branch of onActivityResult
            // rather than to an icon update.
            startActivityForResult(new Intent(this, PicImageActivity.class), IMAGE_PROFILE);
        } else grantPermission(permissions);

    }

    private boolean permissionGranded() {
        // Runtime permission checks exist only from API 23 (M); on earlier versions permissions
        // are granted at install, so the method returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From M onward the checks run in order (write storage, read storage, camera), and the
            // method returns false at the first one not granted.
            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else if (checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else if (checkSelfPermission(CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void grantPermission() {
        // The no-argument hook requests only WRITE_EXTERNAL_STORAGE, unlike the three-permission
        // array that the click handlers pass.
        super.grantPermission(WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored, so an icon changes here only after a successful
        // pick. Android calls this before onResume, whose setDetails refetch then replaces these
        // local marks with the server's state once the response arrives.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_PROFILE) {
                /*get the filename and fileUri from intent*/
                userdp =data.getStringExtra(KEY_FILE_Name);
                // Uri.parse throws on null, so a successful profile pick must return the KEY_URI
                // extra. The new picture is shown at once through the same circle transform as
                // setDp.
                Glide.with(this).load(Uri.parse(data.getStringExtra(KEY_URI))).
                        transform(new CircleTransform(this)).into(DriverDp);
            } else if (requestCode == IMAGE_LICENCE1) {
                // Every request code other than IMAGE_PROFILE only switches its icon to done_icon.
                // No data is read from the result intent, and the cached links are not updated
                // until the next fetch.
                img_licence_front.setImageResource(R.drawable.done_icon);
            } else if (requestCode == IMAGE_LICENCE2) {
                img_licence_back.setImageResource(R.drawable.done_icon);

            } else if (requestCode == IMAGE_PHV) {
                img_phv.setImageResource(R.drawable.done_icon);

            } else if (requestCode == IMAGE_INSURANCE) {
                img_insurance.setImageResource(R.drawable.done_icon);
            } else if (requestCode == DBS_CERTIFICATE) {
                img_dbs_front.setImageResource(R.drawable.done_icon);

            } else if (requestCode == MOT_CERTIFICATE) {
                img_mot.setImageResource(R.drawable.done_icon);
            }
            else if (requestCode == DBS_CERTIFICATE_BACK) {
                img_dbs_back.setImageResource(R.drawable.done_icon);
            }
            else if (requestCode == V5_CERTIFICATE) {
                img_v5.setImageResource(R.drawable.done_icon);

            }else if (requestCode == RENTAL_DOCUMENT) {
                img_rental.setImageResource(R.drawable.done_icon);
            }
            else if (requestCode == PHVD_LICENCE) {
                img_phvd.setImageResource(R.drawable.done_icon);
            }

        }
    }

    /*update profile*/
    @OnClick(R.id.tv_update_profile)
    public void updateProfile() {
        // Sends the session token and the two address lines only; the first and last name and the
        // city fields are not part of this request. Without a network, a snackbar is shown and no
        // request is made.
        if (isNetworkAvailable()) {
            // The loading dialog opens before the call, and both callbacks below close it.
            showLoadingDialog();
            new WebClient().getService().update_profile_address(new PreferencesManager(this).
                    getString("session_token"), DriverAddress1.getText().toString(),
                    DriverAddress2.getText().toString()).enqueue(new Callback<BasePojo>() {
                @Override
                public void onResponse(Call<BasePojo> call, Response<BasePojo> response) {
                    hideLoadingDialog();
                    // On success, the snackbar is shown and the activity finishes. On a rejected
                    // response, the dialog is hidden and the screen stays open with the entries
                    // intact.
                    if (BasePojo.isSuccess(ProfileActivity.this,
                            response)) {
                        showInfoSnackBar("Updation Successfull");
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<BasePojo> call, Throwable t) {
                    hideLoadingDialog();
                    // On failure the screen stays open, so the driver can retry with the same
                    // entries.
                    showInfoSnackBar("Updation Failed...Try Again");
                }
            });
        } else {
            showSnackBar(this, "TURN ON", "Internet Connection Not Available", "internet");
        }
    }

    /*profile cancel*/
    @OnClick(R.id.tv_profile_cancel)
    public void updateCancel() {
        // Closes the screen only if no name edit was started. After EditName, the click stays on
        // the screen and shows the unsaved warning instead.
        if (changes) {
            showInfoSnackBar("Changes are UNSAVED");
        } else {
            finish();
        }
    }

    /*Edit NAME*/
    @OnClick(R.id.tv_edit)
    public void EditName() {
        // Marks the screen as changed before unlocking the fields, so cancel stops closing it from
        // this click onward. Focus goes to the first name field.
        changes = true;
        DriverFName.setEnabled(true);
        DriverLName.setEnabled(true);
        DriverFName.requestFocus();
    }

    /*Edit addres*/
    @OnClick(R.id.tv_driver_add2)
    public void add2() {
        // Clicking the second address label only moves focus to its field.
        DriverAddress2.requestFocus();
    }

    @OnClick(R.id.tv_driver_city)
    public void city() {
        // This handler is bound to the same id as the DriverCity field, so a click on the field
        // requests focus on the field itself.
        DriverCity.requestFocus();
    }

    /*View Personal Mobile and Email*/
    @OnClick(R.id.card_personal)
    public void Personal() {
        // The three cards work as one tab group. The chosen card gets oval_bg and a white label,
        // the other two get white_oval and black labels, and only the chosen panel stays visible.
        PersonalCard.setBackgroundResource(R.drawable.oval_bg);
        PersonalDetails.setVisibility(View.VISIBLE);
        tv_person.setTextColor(Color.parseColor("#FFFFFF"));
        tv_vehicle.setTextColor(Color.parseColor("#000000"));
        tv_document.setTextColor(Color.parseColor("#000000"));
        VehicleCard.setBackgroundResource(R.drawable.white_oval);
        DocumentCard.setBackgroundResource(R.drawable.white_oval);
        VehicleDetails.setVisibility(View.GONE);
        Documents.setVisibility(View.GONE);
    }

    /*Vehicle to change Background*/
    @OnClick(R.id.card_vehicle)
    public void Vehicle() {
        // Same tab switch as Personal, with the vehicle card and panel chosen.
        VehicleCard.setBackgroundResource(R.drawable.oval_bg);
        tv_person.setTextColor(Color.parseColor("#000000"));
        tv_vehicle.setTextColor(Color.parseColor("#FFFFFF"));
        tv_document.setTextColor(Color.parseColor("#000000"));
        VehicleDetails.setVisibility(View.VISIBLE);
        PersonalCard.setBackgroundResource(R.drawable.white_oval);
        DocumentCard.setBackgroundResource(R.drawable.white_oval);
        PersonalDetails.setVisibility(View.GONE);
        Documents.setVisibility(View.GONE);
    }

    /*Documents to change Background */
    @OnClick(R.id.card_document)
    public void Document() {
        // Same tab switch as Personal, with the documents card and panel chosen.
        DocumentCard.setBackgroundResource(R.drawable.oval_bg);
        tv_person.setTextColor(Color.parseColor("#000000"));
        tv_vehicle.setTextColor(Color.parseColor("#000000"));
        tv_document.setTextColor(Color.parseColor("#FFFFFF"));
        Documents.setVisibility(View.VISIBLE);
        VehicleCard.setBackgroundResource(R.drawable.white_oval);
        PersonalCard.setBackgroundResource(R.drawable.white_oval);
        VehicleDetails.setVisibility(View.GONE);
        PersonalDetails.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_licence_front)
    public void LFront() {
        // Every upload handler follows this pattern. When all three permissions are held, it opens
        // PickImageDialoge with a "tag" extra, a "label" extra and its own request code, which
        // onActivityResult turns into a done icon. Otherwise it calls the base grantPermission and
        // opens nothing.
        if (permissionGranded()) {
            Intent in=new Intent(this, PickImageDialoge.class);
            // Tag "1" is also sent by phv, and tag "2" by insurance. Those vehicle uploads add
            // docs_type "vehicle", so apart from the label, that extra is what tells them apart
            // from the licence sides.
            in.putExtra("tag","1");
            in.putExtra("label","Licence Front Side");
            startActivityForResult(in, IMAGE_LICENCE1);
        } else {
            grantPermission(permissions);
        }
    }

    @OnClick(R.id.img_licence_back)
    public void LBack() {
        if (permissionGranded()) {
            Intent in=new Intent(this, PickImageDialoge.class);
            in.putExtra("tag","2");
            in.putExtra("label","Licence Back Side");
            startActivityForResult(in, IMAGE_LICENCE2);
        } else {
            grantPermission(permissions);
        }
    }

    @OnClick(R.id.img_dbs_front)
    public void dbs() {
        if (permissionGranded()) {
            Intent in=new Intent(this,
                    PickImageDialoge.class);
            // DBS front and back send tags "5" and "6" with separate request codes, although the
            // view handlers later show one shared expiry, dbs_exp, for both.
            in.putExtra("tag","5");
            in.putExtra("label","DBS Certificate");
            startActivityForResult(in, DBS_CERTIFICATE);
        } else {
            grantPermission(permissions);
        }
    }

    @OnClick(R.id.img_dbs_back)
    public void dbsBack() {
        if (permissionGranded()) {
            Intent in=new Intent(this,
                    PickImageDialoge.class);
            in.putExtra("tag","6");
            in.putExtra("label","DBS CERTIFICATE back");
            startActivityForResult(in, DBS_CERTIFICATE_BACK);
        } else {
            grantPermission(permissions);
        }
    }
    @OnClick(R.id.img_mot)
    public void mot() {
        if (permissionGranded()) {
            Intent in=new Intent(this,
                    PickImageDialoge.class);
            in.putExtra("tag","7");
            in.putExtra("label","MOT Certificate");
            startActivityForResult(in, MOT_CERTIFICATE);
        } else {
            grantPermission(permissions);
        }
    }
    @OnClick(R.id.img_v5)
    public void imgv5() {
        if (permissionGranded()) {
            Intent in=new Intent(this,
                    PickImageDialoge.class);
            in.putExtra("tag","8");
            in.putExtra("label","v5 document");
            startActivityForResult(in, V5_CERTIFICATE);
        } else {
            grantPermission(permissions);
        }
    }
    @OnClick(R.id.img_phvd)
    public void imgphvd() {
        if (permissionGranded()) {
            Intent in=new Intent(this,
                    PickImageDialoge.class);
            in.putExtra("tag","10");
            in.putExtra("label","phvd licence");
            // Uses the static PHVD_LICENCE code (1020) instead of one of the instance request
            // codes. The result sets the img_phvd icon.
            startActivityForResult(in, PHVD_LICENCE);
        } else {
            grantPermission(permissions);
        }
    }
    @OnClick(R.id.img_rental)
    public void renatal() {
        if (permissionGranded()) {
            Intent in=new Intent(this,
                    PickImageDialoge.class);
            in.putExtra("tag","3");
            in.putExtra("label","rental document");
            // docs_type "vehicle" marks a vehicle document, as in phv and insurance; none of the
            // driver document uploads send docs_type.
            in.putExtra("docs_type","vehicle");
            startActivityForResult(in, RENTAL_DOCUMENT);
        } else {
            grantPermission(permissions);
        }
    }
    @OnClick(R.id.img_phv)
    public void phv() {
        if (permissionGranded()) {
            Intent in=new Intent(this,
                    PickImageDialoge.class);
            in.putExtra("tag","1");
            in.putExtra("label","PHV (Vehicle Licence)");
            in.putExtra("docs_type","vehicle");
            // IMAGE_PHV (1013) routes the result to the img_phv icon.
            startActivityForResult(in, IMAGE_PHV);
        } else {
            grantPermission(permissions);
        }
    }

    @OnClick(R.id.img_insurance)
    public void insurance() {
        if (permissionGranded()) {
            Intent in=new Intent(this,
                    PickImageDialoge.class);
            in.putExtra("tag","2");
            in.putExtra("label","Insurance");
            in.putExtra("docs_type","vehicle");
            // IMAGE_INSURANCE (1014) routes the result to the img_insurance icon.
            startActivityForResult(in, IMAGE_INSURANCE);
        } else {
            grantPermission(permissions);
        }
    }

    /*Licence front View*/
    @OnClick(R.id.img_licence_front_)
    public void lic_front() {
        // Every view handler follows this pattern. An empty cached link, meaning no fetch has
        // supplied the document or the server sent null, shows only a snackbar. Otherwise a new
        // DocsViewDialog receives the expiry, link and title. equalsIgnoreCase("") behaves the
        // same as an emptiness test here.
        if (!lic_frnt_link.equalsIgnoreCase("")) {
            dialog = new DocsViewDialog();
            dialog.showDialog(this, lic_exp, lic_frnt_link, "driving Licence Front");

        } else {
            showInfoSnackBar("Document not available");
        }
    }

    /*LIcence Back Side View*/
    @OnClick(R.id.img_licence_back_)
    public void lic_back() {
        if (!lic_back_link.equalsIgnoreCase("")) {
            dialog = new DocsViewDialog();
            // The back side reuses lic_exp, because the response carries one licence expiry for
            // both sides.
            dialog.showDialog(this, lic_exp, lic_back_link, "driving Licence Back");

        } else {
            showInfoSnackBar("Document not available");
        }

    }

    /*DBS Certificate View*/
    @OnClick(R.id.img_dbs_front_v)
    public void dbs_front() {
        if (!dbs_frnt_link.equalsIgnoreCase("")) {
            dialog = new DocsViewDialog();
            dialog.showDialog(this, dbs_exp, dbs_frnt_link, "dbs certificate");

        } else {
            showInfoSnackBar("Document not available");
        }
    }
    @OnClick(R.id.img_dbs_back_v)
    public void dbs_back() {
        if (!dbs_back_link.equalsIgnoreCase("")) {
            dialog = new DocsViewDialog();
            // Shows dbs_exp, the same expiry as the front view.
            dialog.showDialog(this, dbs_exp, dbs_back_link, "dbs certificate back");

        } else {
            showInfoSnackBar("Document not available");
        }
    }

    /*MOT Certificate View*/
    @OnClick(R.id.img_mot_view)
    public void motDocs() {
        if (!mot_link.equalsIgnoreCase("")) {
            dialog = new DocsViewDialog();
            // The MOT link and expiry come from the driver docs group, as stored by storeDocsData.
            dialog.showDialog(this, mot_exp, mot_link, "Mot certificate");

        } else {
            showInfoSnackBar("Document not available");
        }
    }
 @OnClick(R.id.img_v5_view)
    public void v5View(){
        if (!v5_link.equalsIgnoreCase("")) {
            dialog = new DocsViewDialog();
            // The V5 link and expiry are also read from the driver docs group, not the vehicle
            // group.
            dialog.showDialog(this, v5_exp, v5_link, "v5 document");

        } else {
            showInfoSnackBar("Document not available");

        }
    }
    @OnClick(R.id.img_phvd_view)
    public void imgPhvdView(){
        if (!phvd_link.equalsIgnoreCase("")) {
            dialog = new DocsViewDialog();
            // Shows the PHVD licence cached from the driver docs group, with its own phvd_exp
            // expiry.
            dialog.showDialog(this, phvd_exp, phvd_link, "phvd licence");

        } else {
            showInfoSnackBar("Document not available");

        }
    }
    @OnClick(R.id.img_rental_view)
    public void rentalDoc(){            if (!rental_link.equalsIgnoreCase("")) {
        // The rental agreement link and expiry come from the vehicle docs group, like the PHV and
        // insurance documents.
        dialog = new DocsViewDialog();
        dialog.showDialog(this, rental_exp, rental_link, "rental agreement");

    } else {
        showInfoSnackBar("Document not available");

    }
    }
    /*PHV certificate VIew*/
    @OnClick(R.id.img_phv_view)
    public void phvView() {
        if (!phv_link.equalsIgnoreCase("")) {
            dialog = new DocsViewDialog();
            // Shows the PHV document stored from doc1 of the vehicle docs group, with phv_expiry.
            dialog.showDialog(this, phv_expiry, phv_link, "phv licence");

        } else {
            showInfoSnackBar("Document not available");
        }

    }

    /*insuance certificate VIew*/
    @OnClick(R.id.img_insurance_view)
    public void ins() {
        if (!insurance_link.equalsIgnoreCase("")) {
            dialog = new DocsViewDialog();
            // Shows the insurance document stored from doc2 of the vehicle docs group, with
            // insurance_exp.
            dialog.showDialog(this, insurance_exp, insurance_link, "insurance document");

        } else {
            showInfoSnackBar("Document not available");
        }
    }

    /*Home tab: highlight it and close the profile*/
    @OnClick(R.id.tv_home)
    public void home() {
        // All bottom tabs restyle the same way. The chosen tab gets its white icon and the
        // bottm_nav_color background, the others get their normal icons on white, and every label
        // is black.
        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home_white, 0, 0);
        home.setBackgroundColor(getResources().getColor(R.color.bottm_nav_color));
        home.setTextColor(Color.parseColor("#000000"));

        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_trip_his, 0, 0);
        future_trip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        future_trip.setTextColor(Color.parseColor("#000000"));

        earnings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_wallet_pink, 0, 0);

        earnings.setBackgroundColor(Color.parseColor("#FFFFFF"));
        earnings.setTextColor(Color.parseColor("#000000"));

        profile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_profile, 0, 0);
        profile.setBackgroundColor(Color.parseColor("#FFFFFF"));
        profile.setTextColor(Color.parseColor("#000000"));
        // Home only closes this screen through the base helper and starts no new activity.
        finishActivity(this);

    }

    /*my Trips*/
    @OnClick(R.id.tv_future)
    public void future() {
        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_his_white, 0, 0);
        future_trip.setBackgroundColor(getResources().getColor(R.color.bottm_nav_color));
        future_trip.setTextColor(Color.parseColor("#000000"));

        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home, 0, 0);
        home.setBackgroundColor(Color.parseColor("#FFFFFF"));
        home.setTextColor(Color.parseColor("#000000"));

        earnings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_wallet_pink, 0, 0);
        earnings.setBackgroundColor(Color.parseColor("#FFFFFF"));
        earnings.setTextColor(Color.parseColor("#000000"));

        profile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_profile, 0, 0);
        profile.setBackgroundColor(Color.parseColor("#FFFFFF"));
        profile.setTextColor(Color.parseColor("#000000"));
        // MyTripsActivity is started before this activity finishes, so trips opens in place of the
        // profile.
        startActivity(new Intent(this, MyTripsActivity.class));
        finishActivity(this);
    }

    /*My Earnings*/
    @OnClick(R.id.tv_myearnings)
    public void earnings() {
        earnings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_wallet_white, 0, 0);
        earnings.setBackgroundColor(getResources().getColor(R.color.bottm_nav_color));
        earnings.setTextColor(Color.parseColor("#000000"));

        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home, 0, 0);
        home.setBackgroundColor(Color.parseColor("#FFFFFF"));
        home.setTextColor(Color.parseColor("#000000"));

        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_trip_his, 0, 0);
        future_trip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        future_trip.setTextColor(Color.parseColor("#000000"));

        profile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_profile, 0, 0);
        profile.setBackgroundColor(Color.parseColor("#FFFFFF"));
        profile.setTextColor(Color.parseColor("#000000"));
        // EarningActivity is started first, then this screen closes, the same order as the trips
        // tab.
        startActivity(new Intent(this, EarningActivity.class));
        finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Default back handling runs first, and then the base finishActivity helper is called with
        // this activity.
        finishActivity(this);
    }
}
