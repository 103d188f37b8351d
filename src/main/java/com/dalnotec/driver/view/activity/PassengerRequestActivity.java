/*
 * Shows an incoming trip request full screen. It fetches the pending trip with the stored session
 * token, fills in the route, estimates and payment, and rings at maximum volume while a countdown
 * runs. The trip id is saved in preferences and reused by the accept, reject and unattend calls.
 * Accepting opens RideActivity with the trip details. Declining goes through a RequestReject
 * dialog whose callback sends the reject. When the countdown expires with no confirmed answer, the
 * request is reported as unattended and the screen closes. The ringing and click flags tie the
 * timer to the buttons and the lifecycle.
 */
package com.dalnotec.driver.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.DashBoardActivity;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;
import com.dalnotec.driver.view.RequestReject;
import com.dalnotec.driver.view.model.NewTripModel;
import com.dalnotec.driver.view.model.RideAcceptModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassengerRequestActivity extends BaseActivity implements RequestReject.RejectClicked
{
    @BindView(R.id.tv_passenger_source)
    TextView PSource;

    @BindView(R.id.tv_passenger_destination)
    TextView PDest;

    @BindView(R.id.timer)
    TextView Timer;

    @BindView(R.id.tv_showtime_msg)
    TextView ShowTimeLeftMsg;

    @BindView(R.id.btn_accept)
    Button Accept;

    @BindView(R.id.btn_reject)
    Button Decline;

    @BindView(R.id.tv_title)
    TextView Title;

    @BindView(R.id.tv_sub_title)
    TextView SubTitle;

    @BindView(R.id.ll_timer)
    LinearLayout timer_layout;

    /**
     * Created only once trip data arrives and stays null otherwise, which is why onDestroy checks
     * it before cancelling.
     */
    CountDownTimer timer;

    @BindView(R.id.tv_est_time)
    TextView tv_est_time;

    @BindView(R.id.tv_est_dist)
    TextView tv_est_dist;

    @BindView(R.id.tv_est_fare)
    TextView tv_est_fare;

    @BindView(R.id.tv_payment_method)
    TextView tv_payment_method;

    @BindView(R.id.ll_ride)
    LinearLayout ll_ride;

    @BindView(R.id.tv_error)
    TextView error;

    @BindView(R.id.tv_trip_time)
    TextView tv_trip_time;

    /**
     * One player serves the whole screen lifetime: init resets and prepares it, the buttons and
     * onStop stop it, and onDestroy releases it.
     */
    final MediaPlayer mp = new MediaPlayer();
    private AudioManager mAudioManager;
    /**
     * Holds the music-stream volume read before the ring raises it to maximum, so onFinish, Accept
     * and Decline can put the driver's own level back.
     */
    private int userVolume;
    /**
     * True while the sound plays for the countdown; a stopped player cannot be started again.
     */
    private boolean ringing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Full screen with a transparent window background, so only the layout's own views are
        // drawn over the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_passenger_request);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try
        {
            // Briefly wake the screen so the incoming request is visible
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP makes the acquire itself switch the screen on. Any failure
            // here is only logged, so the screen still opens.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
            wl.acquire(600000L /*10 minutes*/);
            wl.release();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void init()
    {
        super.init();

        // Without a network connection no trip request is made, so no data is shown and neither
        // the sound nor the countdown starts.
        if (isNetworkAvailable())
        {
            new WebClient().getService().newTrip
                    (new PreferencesManager(PassengerRequestActivity.this).getString("session_token")).enqueue(new Callback<NewTripModel>()
            {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(Call<NewTripModel> call, Response<NewTripModel> response)
                {
                    // A response that fails the success check, a success with no data, and a
                    // network failure all send the driver to the dashboard and close this screen.
                    if (NewTripModel.isSuccess(PassengerRequestActivity.this, response))
                    {
                        if (response.body().getData() != null)
                        {
                            // Booking type "2" gets the second border style, the bottom-navigation
                            // colour and the preferred ride time. Every other value is shown as an
                            // immediate "ASAP" trip.
                            if (response.body().getData().getBooking_type().equalsIgnoreCase("2"))
                            {
                                ll_ride.setBackground(getDrawable(R.drawable.border2_bg));
                                Accept.setBackgroundColor(getResources().getColor(R.color.bottm_nav_color));
                                tv_trip_time.setText(response.body().getData().getPreferred_ride_time());
                            }
                            else
                            {
                                ll_ride.setBackground(getDrawable(R.drawable.border1_bg));
                                Accept.setBackgroundColor(getResources().getColor(R.color.button_color));
                                tv_trip_time.setText("ASAP");
                            }
                            ll_ride.setVisibility(View.VISIBLE);
                            error.setVisibility(View.GONE);
                            PSource.setText(response.body().getData().getSource_address());
                            PDest.setText(response.body().getData().getDestination_address());
                            // Units come from preferences: time and distance units follow the
                            // number, while the price unit goes before the fare. For example, an
                            // estimate of 12 with time unit U shows "12 U".
                            tv_est_time.setText(response.body().getData().getEstimate_time() + " " +
                                    new PreferencesManager(PassengerRequestActivity.this).getString("time_unit"));
                            tv_est_dist.setText(response.body().getData().getEstimate_distance() + " " +
                                    new PreferencesManager(PassengerRequestActivity.this).getString("distance_unit"));
                            tv_est_fare.setText(new PreferencesManager(PassengerRequestActivity.this)
                                    .getString("price_unit") + " " + response.body().getData().getEstimate_fare());
                            tv_payment_method.setText(response.body().getData().getPayment_type());
                            // Unattend, rideAccept and rideReject all send this saved trip id
                            // later, so it is stored before the timer starts.
                            new PreferencesManager(PassengerRequestActivity.this)
                                    .setString("Trip_id", response.body().getData().getId());
                            Title.setText("Trip Request");

                            timer_layout.setVisibility(View.VISIBLE);

                            // Expiry arrives in seconds and is converted to milliseconds; for
                            // example, 30 becomes 30000 ms for the countdown.
                            long requestExpiry = response.body().getData().getApp_values().getRide_request_expiry_in_sec() * 1000L;
                            try
                            {
                                mp.reset();
                                mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                // The volume is read before it is raised after start, so
                                // userVolume holds the driver's own level.
                                userVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                // The ring tone is played from the app's assets. The descriptor
                                // can be closed once the player has been given its offset and
                                // length.
                                AssetFileDescriptor descriptor = getAssets().openFd("iphone.mp3");
                                mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                                descriptor.close();
                                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mp.prepare();
                                mp.start();
                                // Set only after start succeeds, so a failed setup leaves onTick
                                // unable to restart the player.
                                ringing = true;
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);

                            }
                            catch (IllegalStateException | IOException e)
                            {
                                // A sound failure is only logged; the countdown below still runs,
                                // silently.
                                e.printStackTrace();
                            }

                            // Ticks every 1000 ms until requestExpiry has elapsed.
                            timer = new CountDownTimer(requestExpiry, 1000)
                            {
                                @Override
                                public void onTick(long millisUntilFinished)
                                {
                                    // Shows whole seconds left with no padding or minute split:
                                    // 29400 ms shows "00 :29", 5000 ms shows "00 :5", and 75000 ms
                                    // shows "00 :75".
                                    Timer.setText("00 :" + millisUntilFinished / 1000);
                                    // Restarting when playback ends keeps the sound repeating until
                                    // the driver answers or the screen goes to background.
                                    if (ringing && !mp.isPlaying())
                                    {
                                        mp.start();
                                    }
                                }

                                @Override
                                public void onFinish()
                                {
                                    // On expiry the saved volume is restored and the ring is
                                    // stopped.
                                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, userVolume, AudioManager.FLAG_PLAY_SOUND);
                                    mp.stop();
                                    // click becomes true only after the server confirms an accept
                                    // or a reject, so unattend is reported only when no such
                                    // answer was recorded.
                                    if (!click)
                                    {
                                        if (isNetworkAvailable())
                                        {
                                            // The driver is sent to the dashboard whether unattend
                                            // succeeds or fails.
                                            new WebClient().getService().unattend(new PreferencesManager(PassengerRequestActivity.this).getString("session_token"),
                                                    new PreferencesManager(PassengerRequestActivity.this).getString("Trip_id"))
                                                    .enqueue(new Callback<BasePojo>()
                                                    {
                                                        @Override
                                                        public void onResponse(Call<BasePojo> call, Response<BasePojo> response)
                                                        {
                                                            startActivity(new Intent(PassengerRequestActivity.this, DashBoardActivity.class));
                                                            finishActivity(PassengerRequestActivity.this);
                                                        }

                                                        @Override
                                                        public void onFailure(Call<BasePojo> call, Throwable t)
                                                        {
                                                            startActivity(new Intent(PassengerRequestActivity.this, DashBoardActivity.class));
                                                            finishActivity(PassengerRequestActivity.this);
                                                        }
                                                    });
                                        }
                                    }
                                    // Runs on every expiry path, without waiting for the unattend
                                    // reply.
                                    finish();

                                }
                            }.start();
                        }
                        else
                        {
                            startActivity(new Intent(PassengerRequestActivity.this, DashBoardActivity.class));
                            finishActivity(PassengerRequestActivity.this);
                        }
                    }
                    else
                    {
                        startActivity(new Intent(PassengerRequestActivity.this, DashBoardActivity.class));
                        finishActivity(PassengerRequestActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<NewTripModel> call, Throwable t)
                {
                    Log.v("test_lc", "inside failure");
                    startActivity(new Intent(PassengerRequestActivity.this, DashBoardActivity.class));
                    finishActivity(PassengerRequestActivity.this);

                }
            });
        }
    }

    /**
     * Set once the server confirms an accept or a reject; the timer's onFinish reads it.
     */
    private boolean click = false;

    /**
     * Stops the ring and restores the volume before the network check, so the sound stops even
     * offline. It then asks the server to accept the stored trip id.
     */
    @OnClick(R.id.btn_accept)
    public void Accept()
    {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, userVolume, AudioManager.FLAG_PLAY_SOUND);
        mp.stop();
        // Clearing ringing keeps onTick from calling start on the stopped player.
        ringing = false;
        if (isNetworkAvailable())
        {
            showLoadingDialog();
            new WebClient().getService().rideAccept
                    (new PreferencesManager(PassengerRequestActivity.this).getString("session_token"), new PreferencesManager(this).getString("Trip_id"))
                    .enqueue(new Callback<RideAcceptModel>()
                    {
                        @Override
                        public void onResponse(Call<RideAcceptModel> call, Response<RideAcceptModel> response)
                        {
                            hideLoadingDialog();
                            if (BasePojo.isSuccess(PassengerRequestActivity.this, response))
                            {
                                click = true;
                                // These preferences give the ride screen a fresh trip: no
                                // carried-over distance, not yet started and not yet reached.
                                new PreferencesManager(PassengerRequestActivity.this).setString("final_distance","");
                                // The trip id is overwritten with the id from the accept response.
                                new PreferencesManager(PassengerRequestActivity.this).setString("Trip_id",response.body().getData().getId());
                                new PreferencesManager(PassengerRequestActivity.this).setString("start","false");
                                new PreferencesManager(PassengerRequestActivity.this).setString("reached","false");
                                Intent intent = new Intent(PassengerRequestActivity.this, RideActivity.class);
                                // Each extra is added only when it is non-null, so RideActivity
                                // receives only the keys that have values.
                                if (response.body().getData().getBooking_type() != null)
                                    intent.putExtra("booking_type", response.body().getData().getBooking_type());
                                if (response.body().getData().getSource_address() != null)
                                    intent.putExtra("source_name", response.body().getData().getSource_address());
                                if (response.body().getData().getDestination_address() != null)
                                    intent.putExtra("destination_name", response.body().getData().getDestination_address());
                                if (response.body().getData().getSource_lat() != null)
                                    intent.putExtra("source_lat", response.body().getData().getSource_lat());
                                if (response.body().getData().getSource_lng() != null)
                                    intent.putExtra("source_lng", response.body().getData().getSource_lng());
                                if (response.body().getData().getDest_lat() != null)
                                    intent.putExtra("dest_lat", response.body().getData().getDest_lat());
                                if (response.body().getData().getDest_lng() != null)
                                    intent.putExtra("dest_lng", response.body().getData().getDest_lng());
                                if (response.body().getData().getPassenger().getName() != null)
                                    intent.putExtra("passenger_name", response.body().getData().getPassenger().getName());
                                if (response.body().getData().getPassenger().getPicture() != null)
                                    intent.putExtra("passenger_pic", response.body().getData().getPassenger().getPicture());
                                if (response.body().getData().getPassenger().getMobile() != null)
                                    intent.putExtra("passenger_mobile", response.body().getData().getPassenger().getMobile());
                                startActivity(intent);
                                finishActivity(PassengerRequestActivity.this);
                            }
                            else
                            {
                                // On an unsuccessful answer the screen stays open and the
                                // countdown keeps running, so the driver can tap again before
                                // expiry.
                                showInfoSnackBar("Try Again");
                            }
                        }

                        @Override
                        public void onFailure(Call<RideAcceptModel> call, Throwable t)
                        {
                            // A failed call only hides the dialog; the ring is already stopped and
                            // the countdown keeps running to expiry.
                            hideLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Stops the ring and restores the volume, then opens the RequestReject dialog with this
     * activity as its listener. The reject call is sent only when the dialog calls clicker.
     */
    @OnClick(R.id.btn_reject)
    public void Decline()
    {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, userVolume, AudioManager.FLAG_PLAY_SOUND);
        mp.stop();
        ringing = false;
        if (isNetworkAvailable())
        {
            new RequestReject().rejectRequest(this,PassengerRequestActivity.this);
        }
    }

    /**
     * Sends rideReject with the session token, the stored trip id and the reject_msg preference.
     * Success and network failure both close the screen, while an unsuccessful answer keeps it
     * open for another try.
     */
    private void callDecline()
    {
        showLoadingDialog();
        new WebClient().getService().rideReject(new PreferencesManager(PassengerRequestActivity.this).getString("session_token"),
                new PreferencesManager(PassengerRequestActivity.this).getString("Trip_id"),new PreferencesManager(PassengerRequestActivity.this).getString("reject_msg")).enqueue(new Callback<BasePojo>()
        {
            @Override
            public void onResponse(Call<BasePojo> call, Response<BasePojo> response)
            {
                hideLoadingDialog();
                if (BasePojo.isSuccess(PassengerRequestActivity.this, response))
                {
                    click = true;
                    finishActivity(PassengerRequestActivity.this);
                }
                else
                {
                    showInfoSnackBar("Try Again");
                }
            }

            @Override
            public void onFailure(Call<BasePojo> call, Throwable t)
            {
                hideLoadingDialog();
                finishActivity(PassengerRequestActivity.this);
            }
        });
    }


    /**
     * The back key is ignored, so the request ends only by accept, decline or expiry.
     */
    @Override
    public void onBackPressed()
    {

    }

    /**
     * RequestReject.RejectClicked callback; callDecline takes the reason text from the reject_msg
     * preference.
     */
    @Override
    public void clicker(String reason)
    {
        callDecline();
    }

    /**
     * Leaving the foreground stops the ring and clears ringing, so later ticks do not start it
     * again.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        if (mp != null)
        {
            mp.stop();
            ringing = false;
        }
    }

    /**
     * Cancelling the timer first keeps onFinish from using the player after it is released; the
     * player is released on every destroy.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (timer != null)
        {
            timer.cancel();
        }
        mp.release();
    }
}
