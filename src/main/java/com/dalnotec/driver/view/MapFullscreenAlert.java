/*
 * Shows a titleless dialog whose image view is filled by Glide from the given URL, with
 * default_img_icon shown while it loads; the URL is also logged at verbose level.
 */
package com.dalnotec.driver.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalnotec.driver.R;

public class MapFullscreenAlert {


    public void showMap(Activity activity, String imgUrl) {


        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.map_layout);

        Log.v("image_map", imgUrl);

        ImageView imageView = dialog.findViewById(R.id.img_map_full);


        Glide.with(activity).load(imgUrl).placeholder(R.drawable.default_img_icon).into(imageView);


        dialog.show();
    }
}
