/*
 * Lets the driver pick, crop and upload a profile picture. setData opens the content picker at
 * once, and the change button reopens it. onActivityResult passes the picked image to UCrop, then
 * shows the cropped result and stores its Uri in output_uri. done uploads that file as a multipart
 * part with the session token, and on success returns the Uri to the caller with RESULT_OK.
 */
package com.dalnotec.driver.view.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PicImageActivity extends BaseActivity {

    @BindView(R.id.img_Imageview)
    ImageView img_Imageview;
    /**
     * Null until a crop result arrives; done refuses to upload while it is null.
     */
    private Uri output_uri;
    /**
     * Request code for the picker, whose result goes to cropImage rather than straight to the
     * screen.
     */
    private final int REQUEST_CROP_IMAGE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_image);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setData() {
        super.setData();
        changePicture();


    }

    @OnClick(R.id.btn_change)
    public void change() {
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

        // Cancelled results are ignored, so an earlier crop stays on screen and remains the upload
        // source.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CROP_IMAGE:
                    cropImage(data);
                    break;
                case UCrop.REQUEST_CROP:


                    // UCrop.getOutput reads the cropped image's Uri from the result intent.
                    getCropImage(UCrop.getOutput(data));

                    break;
            }
        }
    }

    private void cropImage(Intent data) {
        // The crop target is a cache file named with a random number and the source's extension,
        // for example cacheDir/Ange0.42.jpg for a JPEG. The random part keeps repeated crops from
        // sharing a name.
        Uri output = Uri.parse(getCacheDir().toString() + "/Ange" + Math.random() + "." + getMimeType(this, data.getData()));
        // The crop output is capped at 600 by 600 pixels.
        UCrop.of(data.getData(), output)
                .withMaxResultSize(600, 600)
                .start(this);
    }

    /**
     * For content Uris the extension comes from the resolver's MIME type, so image/png gives png.
     * For other schemes it comes from the path. Either branch can return null when no mapping is
     * found.
     */
    public static String getMimeType(Context context, Uri uri) {
        final String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            //If scheme is a File
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());

        }

        return extension;
    }

    private void getCropImage(Uri output) {

        img_Imageview.setImageURI(output);
        output_uri = output;
        // The tag holds the file path found by ImageUtils.getPath; getParam only logs it.
        img_Imageview.setTag(ImageUtils.getPath(this, output));


    }

    @OnClick(R.id.btn_done)
    public void done() {
        if (output_uri != null) {
            // When offline, nothing is sent and no message is shown.
            if (isNetworkAvailable()) {
                showLoadingDialog();
                //session token
                String session_token = new PreferencesManager(this).getString("session_token");


                new WebClient()
                        .getService()
                        .update_profile(session_token, getParam())
                        .enqueue(new Callback<BasePojo>() {
                            @Override
                            public void onResponse(Call<BasePojo> call, Response<BasePojo> response) {
                                hideLoadingDialog();
                                if (UploadDpModel.isSuccess(PicImageActivity.this, response)) {
                                    // success sets the result intent before the screen closes, so
                                    // the caller receives the new Uri.
                                    success(output_uri);
                                    finish();
                                    Toast.makeText(PicImageActivity.this, "File successfully uploaded", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(PicImageActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onFailure(Call<BasePojo> call, Throwable t) {
                                hideLoadingDialog();
                                Toast.makeText(PicImageActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                            }
                        });

            }

        } else {
            showInfoSnackBar("Please Choose An Image");
        }
    }

    private RequestBody passStringPart(String node) {
        return RequestBody.create(MediaType.parse("text/plain"), node);
    }

    /**
     * Sends the cropped file under DriverForm[picture] with the name profile_image plus the file's
     * own extension, for example profile_image.jpg.
     */
    private MultipartBody.Part getParam() {

        File file = new File(output_uri.getPath());

        Log.v("responce", "file name --" + file.getAbsolutePath());
        Log.v("responce", "path --" + img_Imageview.getTag().toString());
        // The substring starts at the last dot and keeps it. A path with no dot gives an index of
        // -1, and substring then throws.
        String extension = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("."));
        Log.v("extension", extension);

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        return MultipartBody.Part.createFormData("DriverForm[picture]", "profile_image" + extension, requestFile);
    }

    /**
     * Returns two extras: KEY_URI as output_uri's string and KEY_FILE_Name as the Uri passed in,
     * which done also passes as output_uri.
     */
    public void success(Uri uri) {
        Intent intent = new Intent();
        intent.putExtra(ProfileActivity.KEY_URI, output_uri.toString());
        Log.v("responce", "output_uri - " + output_uri.toString());
        intent.putExtra(ProfileActivity.KEY_FILE_Name, uri);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Finishes without setting a result, so the caller sees the activity as cancelled.
     */
    @OnClick(R.id.img_close)
    public void close() {
        finish();
    }


}
