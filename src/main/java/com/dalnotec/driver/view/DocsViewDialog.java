/*
 * Shows a cancelable, untitled dialog with a document's label, its image loaded by Glide, and an
 * expiry date line that is hidden when the date is empty.
 */
package com.dalnotec.driver.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnotec.driver.R;

public class DocsViewDialog
{
    public void showDialog(Activity activity, String exp_date, String imgUrl, String label)
    {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.documentviewlayout);

        TextView txtexpdate=dialog.findViewById(R.id.tv_exp_date);
        TextView txtlabel=dialog.findViewById(R.id.tv_label);

        // exp_date must not be null, since equalsIgnoreCase is called on it; an empty string
        // collapses the line with GONE.
        txtexpdate.setVisibility(exp_date.equalsIgnoreCase("")?View.GONE:View.VISIBLE);

        txtexpdate.setText(exp_date);
        txtlabel.setText(label);


        ImageView imageView = dialog.findViewById(R.id.img_doc);


        // no_image shows while loading and again if the load fails.
        Glide.with(activity).load(imgUrl).error(R.drawable.no_image).placeholder(R.drawable.no_image).into(imageView);




        dialog.show();
    }
}
