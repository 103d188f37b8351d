/*
 * Shows a non-cancelable dialog in which the driver rates the passenger from 1 to 5 stars and
 * sends that rating to the server to close the trip. The driver can use either the star bar or
 * five labeled choices, and the two stay in sync. Each label method highlights its own label,
 * resets the other four and sets the matching star count. The bar listener maps a star count back
 * to the label method. complete() sends the session token, trip id and whole-star rating; on
 * success it clears local trip data, opens the dashboard and finishes the host Activity.
 */
package com.dalnotec.driver.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnotec.driver.DashBoardActivity;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.dialog.BaseDialog;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;
import com.dalnotec.driver.view.db.DbHandler;
import com.dalnotec.driver.view.model.TripStatusModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingDialog extends BaseDialog implements View.OnClickListener, RatingBar.OnRatingBarChangeListener{

    Context context;
    /**
     * Points to this dialog so the anonymous Callback in complete() can dismiss it, since inside
     * the callback `this` is the Callback.
     */
    private RatingDialog dialog;
    private RatingBar Rating;
    private TextView great,good,ok,bad,poor;
    private String comment="";
    private Map<String,String> data;
    private ImageView DottedImage;
    private DbHandler dbhandler;
    private LinearLayout ll_comment;

    /**
     * Building the dialog also displays it, because show() is called here; findViewById runs after
     * setContentView, so the views exist by then.
     */
    public RatingDialog(Context context) {
        super(context);
        this.context=context;
        dialog=this;
        // A window feature must be requested before setContentView, so this call has to stay above
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled with back or an outside tap, so it closes only through
        // complete() succeeding or through hideDialog().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.rating_dialog);
        dialog.show();
        Rating=dialog.findViewById(R.id.prating);
        ll_comment=dialog.findViewById(R.id.ll_comment);
        great=dialog.findViewById(R.id.tv_cmnt_great);
        good=dialog.findViewById(R.id.tv_cmnt_good);
        ok=dialog.findViewById(R.id.tv_cmnt_ok);
        bad=dialog.findViewById(R.id.tv_cmnt_bad);
        poor=dialog.findViewById(R.id.tv_cmnt_poor);
        Button button=dialog.findViewById(R.id.btn_trip_complete);
        DottedImage=dialog.findViewById(R.id.img_dotted);
        data=new HashMap<>();
        great.setOnClickListener(this);
        good.setOnClickListener(this);
        ok.setOnClickListener(this);
        bad.setOnClickListener(this);
        poor.setOnClickListener(this);
        button.setOnClickListener(this);
        Rating.setOnRatingBarChangeListener(this);
        dbhandler=new DbHandler(context);

    }

    /**
     * Label taps go to their label method, which also moves the star bar; the complete button
     * submits.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cmnt_great:
                great();
                break;
            case R.id.tv_cmnt_good:
                good();
                break;
            case R.id.tv_cmnt_ok:
                ok();
                break;
            case R.id.tv_cmnt_bad:
                bad();
                break;
            case R.id.tv_cmnt_poor:
                poor();
                break;
            case R.id.btn_trip_complete:
                complete();
                break;

        }
    }

    /**
     * Sets 5 stars, marks "Great" selected and gives the other four labels the plain border; the
     * four methods below follow the same pattern for 4 down to 1 stars.
     */
    public void great(){
        comment="Great";
        great.setBackgroundResource(R.drawable.select_bg);
        Rating.setRating(5);
        good.setBackgroundResource(R.drawable.black_border);
        ok.setBackgroundResource(R.drawable.black_border);
        bad.setBackgroundResource(R.drawable.black_border);
        poor.setBackgroundResource(R.drawable.black_border);
    }

    public void good(){
        comment="Good";
        good.setBackgroundResource(R.drawable.select_bg);
        Rating.setRating(4);
        great.setBackgroundResource(R.drawable.black_border);
        ok.setBackgroundResource(R.drawable.black_border);
        bad.setBackgroundResource(R.drawable.black_border);
        poor.setBackgroundResource(R.drawable.black_border);

    }

    public void ok(){
        comment="Ok";
        ok.setBackgroundResource(R.drawable.select_bg);
        Rating.setRating(3);
        great.setBackgroundResource(R.drawable.black_border);
        good.setBackgroundResource(R.drawable.black_border);
        bad.setBackgroundResource(R.drawable.black_border);
        poor.setBackgroundResource(R.drawable.black_border);
    }

    public void bad(){
        comment="bad";
        bad.setBackgroundResource(R.drawable.select_bg);
        Rating.setRating(2);
        great.setBackgroundResource(R.drawable.black_border);
        good.setBackgroundResource(R.drawable.black_border);
        ok.setBackgroundResource(R.drawable.black_border);
        poor.setBackgroundResource(R.drawable.black_border);
    }

    public void poor(){
        comment="Poor";
        poor.setBackgroundResource(R.drawable.select_bg);
        Rating.setRating(1);
        great.setBackgroundResource(R.drawable.black_border);
        good.setBackgroundResource(R.drawable.black_border);
        bad.setBackgroundResource(R.drawable.black_border);
        ok.setBackgroundResource(R.drawable.black_border);
    }

    /**
     * Calls from user drags and from setRating inside the label methods both land here, so either
     * input leaves the bar and the labels in the same state.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // A zero rating matches no label and is skipped, so the current highlight stays as it is.
        if (rating!=0){
            // The cast truncates toward zero, so 4.5 becomes 4 and selects good(); any value that
            // does not truncate to 1 through 5 matches no case.
            switch ((int) rating){
                case 1:
                    poor();
                    break;
                case 2:
                    bad();
                    break;
                case 3:
                    ok();
                    break;
                case 4:
                    good();
                    break;
                case 5:
                    great();
                    break;
            }
        }
    }

    /**
     * Without a rating it shows a prompt. When isNetworkAvailable() is false it returns with no
     * message and no request.
     */
    public void complete(){
        if(isRated()){
            if(isNetworkAvailable()){
                showLoadingDialog();
                // Session token and trip id are read from preferences at the moment of sending,
                // and the rating is sent as a whole number of stars.
                new WebClient().getService().rating(new PreferencesManager(context).getString("session_token"),
                        new PreferencesManager(context).getString("Trip_id"),(int)Rating.getRating()).enqueue(new Callback<BasePojo>() {
                    @Override
                    public void onResponse(Call<BasePojo> call, Response<BasePojo> response) {
                        hideLoadingDialog();
                        // When the server does not accept the request, or the call fails, the
                        // method only shows "Try Again"; the dialog stays open and the rating is
                        // kept, so the driver can press complete again.
                        if (TripStatusModel.isSuccess(context,response)){
                            // Clears the local trip table and resets the stored trip id and
                            // distance, so the next trip starts without this trip's data.
                            dbhandler.clearTable();
                            Toast.makeText(context,"Ride Completed Successfully",Toast.LENGTH_SHORT).show();
                            PreferencesManager prefsManager = new PreferencesManager(context);
                            prefsManager.setString("Trip_id","");
                            prefsManager.setString("final_distance","");
                            Intent intent = new Intent(context,DashBoardActivity.class);
                            // The "trip_complete" extra tells DashBoardActivity that it was opened
                            // after a completed trip.
                            intent.putExtra("trip_complete", "true");
                            context.startActivity(intent);
                            // The dialog is dismissed before the host is finished. The context
                            // must be an Activity, or the cast on the following line throws
                            // ClassCastException.
                            dialog.dismiss();

                            ((Activity)context).finish();
                        }else {
                            Toast.makeText(context,"Try Again",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BasePojo> call, Throwable t) {
                        hideLoadingDialog();
                        Toast.makeText(context,"Try Again",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        else{
            Toast.makeText(context,"Please Rate the Passenger",Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * A rating of zero means nothing was chosen yet, because every label method sets 1 to 5.
     */
    public boolean isRated(){
        return Rating.getRating()!=0;
    }

    /**
     * Lets the owner close the dialog from outside, for example when its screen goes away.
     */
    public void hideDialog(){
        if (dialog!=null)
            dialog.dismiss();

    }
}
