/*
 * Setting up the screen starts a gallery pick. That result goes to UCrop, and the cropped output
 * is shown and kept in output_uri. The done button then branches on the "tag" extra: a non-numeric
 * tag sends the path straight back, while a numeric tag is parsed as a document id and sent as a
 * multipart upload. Whether a "docs_type" extra is present decides between the vehicle and driver
 * endpoints. The part's file name is getName for that id plus the crop's extension. Only a
 * successful response sets the result and closes the screen, and a failed call leaves it open with
 * the chosen image.
 */
package com.dalnotec.driver.view.activity;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.utils.ImageUtils;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;
import com.dalnotec.driver.view.model.UploadDpModel;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog-styled screen that picks an image, crops it with UCrop and uploads it as a driver or
 * vehicle document. Result extras are only set after a successful upload, or at once for a
 * registration field, which is not uploaded here.
 */
public class PickImageDialoge extends BaseActivity {
    /**
     * Request code for the gallery pick, not the crop; the crop comes back under
     * UCrop.REQUEST_CROP, and onActivityResult tells the two apart by this value.
     */
    private final int REQUEST_CROP_IMAGE = 100;
    @BindView(R.id.img_Imageview)
    ImageView img_Imageview;

    /**
     * Set only by getCropImage, so it stays null until a crop succeeds; a later cancelled pick or
     * crop leaves the previous crop in place.
     */
    private Uri output_uri;
    @BindView(R.id.edt_expiry)
    TextView ExpiryDate;
    @BindView(R.id.edt_card_number)
    EditText cardnumber;
    @BindView(R.id.tv_label)
    TextView label;
    Date date;
    /**
     * month holds the zero-based Calendar value and cmonth the one-based one used to build
     * current_date.
     */
    int month, cmonth, cyear, cdate;
    String current_date;
    private DatePickerDialog sdatePickerDialog;
    private long startDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pick_image);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Calendar c = Calendar.getInstance();
        cyear = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        cmonth = month + 1;
        cdate = c.get(Calendar.DAY_OF_MONTH);
        // Not zero-padded: month 1 and day 5 give a string ending in -1-5, which date() still
        // parses with its lenient yyyy-MM-dd pattern.
        current_date = cyear + "-" + cmonth + "-" + cdate;
        // The label extra is optional; without it the layout's own text stays.
        if (getIntent().hasExtra("label")) {
            label.setText(getIntent().getStringExtra("label"));
        }
    }

    @Override
    public void setData() {
        super.setData();
        // Starts the gallery pick as part of the base class's setData step, so no button press is
        // needed for the first image.
        changePicture();
    }

    private void changePicture() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result, from the picker or from the crop, only shows a toast and
        // keeps the previous output_uri.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CROP_IMAGE:
                    cropImage(data);
                    break;
                case UCrop.REQUEST_CROP:
                    getCropImage(UCrop.getOutput(data));
                    break;
                default:
                    Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(this, "Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    private void cropImage(Intent data) {
        Uri sourceUri = data.getData();
        // The destination sits in the cache directory with a random number in its name, so each
        // crop writes a new file; the extension comes from getMimeType, for example png for a
        // content URI whose type is image/png.
        Uri destinationUri = Uri.parse(getCacheDir().toString() + "/Ange" + Math.random() + "." + getMimeType(this, data.getData()));
        // withMaxResultSize caps the cropped image at 600 by 600 pixels.
        UCrop uCrop = UCrop.of(sourceUri, destinationUri).withMaxResultSize(600, 600);
        uCrop.start(this);
    }

    /**
     * Returns a file extension without the dot, not a MIME type: content URIs go through the
     * resolver's MIME type and MimeTypeMap's reverse lookup, and other URIs use the extension
     * found in their path.
     */
    public static String getMimeType(Context context, Uri uri) {
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }
        return extension;
    }

    /**
     * The view tag holds the file path of the crop, which getDocumentParams reads. output_uri being
     * non-null is what lets done() upload.
     */
    private void getCropImage(Uri resultUri) {
        img_Imageview.setImageURI(resultUri);
        this.output_uri = resultUri;
        img_Imageview.setTag(ImageUtils.getPath(this, resultUri));
    }

    @OnClick(R.id.btn_change)
    public void change() {
        // Clearing the expiry date leaves the field empty for the next image; output_uri keeps the
        // old crop until a new crop arrives.
        ExpiryDate.setText("");
        changePicture();
    }

    @OnClick(R.id.edt_expiry)
    public void date() {

        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        sdatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so one is added; the resulting text is
                // unpadded, in the same form as current_date.
                month = month + 1;
                String selectedDate = year + "-" + month + "-" + day;
                ExpiryDate.setText(selectedDate);
            }
        }, mYear, mMonth, mDay);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Parsing the date-only current_date gives midnight of today, which becomes the picker's
        // minimum, so today and later days can be chosen but not earlier ones. If parsing fails,
        // startDate keeps its previous value, zero on first use.
        try {
            date = sdf.parse(current_date);
            startDate = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdatePickerDialog.show();
        sdatePickerDialog.getDatePicker().setMinDate(startDate);
    }

    @OnClick(R.id.btn_done)
    public void done() {
        if (output_uri != null) {
            // isDigitsOnly separates document ids from registration field names; only the numeric
            // case goes on to the upload methods, which pass the tag to Integer.parseInt.
            if (!TextUtils.isDigitsOnly(getIntent().getStringExtra("tag"))) {
                // A registration field name, not a document number: there is no session to upload
                // with, so the cropped file's path goes back to the caller's form.
                setResult(RESULT_OK, new Intent().putExtra(ProfileActivity.KEY_FILE_Name, output_uri.getPath()));
                finish();
            } else if (isNetworkAvailable()) {
                // Only the presence of docs_type is checked to choose the vehicle endpoint; its
                // value is not read.
                if (getIntent().hasExtra("docs_type")) {
                    callVehicleDocsUpload();
                } else {
                    callDriverDocsUpload();
                }
            } else {
                Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
            }
        } else {
            showInfoSnackBar("Please Choose Document");
        }

    }

    /**
     * Posts the cropped file to uploadDoc with the stored session token and the tag as document
     * id. The callback runs when the call completes: on success it sets the result and finishes,
     * while a failed call only hides the loading dialog and leaves the screen open for another
     * try.
     */
    public void callDriverDocsUpload() {
        showLoadingDialog();
        PreferencesManager manager = new PreferencesManager(this);
        String token = manager.getString("session_token");
        int doc_id_int = Integer.parseInt(getIntent().getStringExtra("tag"));
        Call<BasePojo> call = new WebClient().getService().uploadDoc(token, doc_id_int, DriverDocsParam());
        call.enqueue(new Callback<BasePojo>() {
            @Override
            public void onResponse(Call<BasePojo> call, Response<BasePojo> response) {
                hideLoadingDialog();
                // UploadDpModel.isSuccess decides what counts as success; a response it rejects
                // only hides the loading dialog here.
                if (UploadDpModel.isSuccess(PickImageDialoge.this, response)) {
                    success(output_uri);
                    finish();
                    Toast.makeText(PickImageDialoge.this, "File successfully uploaded",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BasePojo> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Same flow as callDriverDocsUpload, but against uploadVehicleDoc with the part built by
     * getvehicleDocsParam.
     */
    public void callVehicleDocsUpload() {
        showLoadingDialog();
        PreferencesManager manager = new PreferencesManager(this);
        String token = manager.getString("session_token");
        int doc_id_int = Integer.parseInt(getIntent().getStringExtra("tag"));
        Call<BasePojo> call = new WebClient().getService().uploadVehicleDoc(token, doc_id_int, getvehicleDocsParam());
        call.enqueue(new Callback<BasePojo>() {
            @Override
            public void onResponse(Call<BasePojo> call, Response<BasePojo> response) {
                hideLoadingDialog();
                if (UploadDpModel.isSuccess(PickImageDialoge.this, response)) {
                    success(output_uri);
                    finish();
                    Toast.makeText(PickImageDialoge.this, "File successfully uploaded",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BasePojo> call, Throwable t) {
                hideLoadingDialog();
            }
        });
    }

    private MultipartBody.Part DriverDocsParam() {
        File file = new File(output_uri.getPath());
        // The extension starts at the last dot, so a cache name like Ange0.42.jpg yields .jpg even
        // though the random number also contains a dot; a path with no dot makes lastIndexOf
        // return -1 and substring throw.
        String ext = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The sent file name is getName for the tag plus that extension, so tag 3 with .jpg
        // becomes lic_frnt.jpg under the DriverDocumentUploadForm[file] field.
        return MultipartBody.Part.createFormData("DriverDocumentUploadForm[file]", getName(Integer.parseInt(getIntent().getStringExtra("tag"))) + ext, requestFile);
    }

    private MultipartBody.Part getvehicleDocsParam() {
        File file = new File(output_uri.getPath());
        String ext = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Differs from DriverDocsParam only in the form field name,
        // VehicleDocumentUploadForm[file].
        return MultipartBody.Part.createFormData("VehicleDocumentUploadForm[file]", getName(Integer.parseInt(getIntent().getStringExtra("tag"))) + ext, requestFile);
    }

    private RequestBody passStringPart(String string) {
        return RequestBody.create(
                MediaType.parse("text/plain"), string);
    }

    private HashMap<String, RequestBody> getDocumentParams() {
        HashMap<String, RequestBody> map = new HashMap<>();
        Log.v("responce", "path --" + img_Imageview.getTag().toString());
        File store_dp_file = new File(img_Imageview.getTag().toString());
        map.put("VehicleDocumentFiles[file_name]", RequestBody.create(MediaType.parse("multipart/form-data"), store_dp_file));
        map.put("VehicleDocumentFiles[file_type]", RequestBody.create(MediaType.parse("text/plain"), getIntent().getStringExtra("tag")));
        map.put("VehicleDocumentFiles[expiry_date]", RequestBody.create(MediaType.parse("text/plain"), ExpiryDate.getText().toString().trim()));
        map.put("VehicleDocumentFiles[status]", RequestBody.create(MediaType.parse("text/plain"), "1"));
        return map;
    }

    /**
     * KEY_URI carries output_uri as a string and KEY_FILE_Name carries the given Uri itself,
     * whereas the registration branch of done() puts a plain path string under KEY_FILE_Name, so
     * callers get a different type under that key depending on the path taken.
     */
    public void success(Uri resultUri) {
        Intent intent = new Intent();
        intent.putExtra(ProfileActivity.KEY_URI, output_uri.toString());
        Log.v("responce", "output_uri - " + output_uri.toString());
        intent.putExtra(ProfileActivity.KEY_FILE_Name, resultUri);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.img_close)
    public void close() {
        finish();
    }

    /**
     * Maps document ids to base file names. Ids not listed, such as 8, fall back to image, and
     * both 3 and 6 map to lic_frnt.
     */
    private String getName(int docsType) {
        String fileName = "image";
        switch (docsType) {
            case 3:
                fileName = "lic_frnt";
                break;
            case 4:
                fileName = "lic_back";
                break;
            case 2:
                fileName = "insurance";
                break;
            case 7:
                fileName = "mot";
                break;
            case 5:
                fileName = "dbs";
                break;
            case 9:
                fileName = "rental";
                break;
            case 6:
                fileName = "lic_frnt";
                break;
            case 1:
                fileName = "phv";
                break;
            case 10:
                fileName = "phvd";
                break;
        }
        return fileName;
    }
}
