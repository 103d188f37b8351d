/*
 * Builds the Retrofit client for the driver API and declares its endpoints. The constructor
 * assembles an OkHttp client with request logging and a User-Agent header, a lenient Gson
 * converter, and a base URL read from a system property with a fixed fallback. Callers obtain the
 * generated WebServiceAPI through getService and pass the session token to each authenticated call
 * as a header. Two further interceptors keep the session token in preferences: one adds it to
 * outgoing requests, and the other stores session cookies taken from responses.
 */
package com.dalnotec.driver.rubix.webservice;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.utils.ApplicationContext;
import com.dalnotec.driver.rubix.webservice.pojo.BasePojo;
import com.dalnotec.driver.view.model.CurrentStatusModel;
import com.dalnotec.driver.view.model.EarningsModel;
import com.dalnotec.driver.view.model.GetListModel;
import com.dalnotec.driver.view.model.LocationChangeModel;
import com.dalnotec.driver.view.model.LoginModel;
import com.dalnotec.driver.view.model.NewTripModel;
import com.dalnotec.driver.view.model.NotificationModel;
import com.dalnotec.driver.view.model.ProfileModel;
import com.dalnotec.driver.view.model.RideAcceptModel;
import com.dalnotec.driver.view.model.TripHistoryModel;
import com.dalnotec.driver.view.model.TripStatusModel;
import com.dalnotec.driver.view.model.UpcomingModel;
import com.dalnotec.driver.view.model.VersionModel;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class WebClient {

    public static String BaseUrl_Live_Aufy = "http://203.0.113.10/mitaxi-new/api/web/driver/";
    public static String BaseUrl_Live_NEW = "https://203.0.113.20/api/web/driver/";
    public static String TestUrl = "http://192.168.100.128/mitaxi-new/api/web/driver/";
    private static final String TAG = "WebClient";
    /**
     * Built once per WebClient, so each instance has its own OkHttp client and connection pool.
     */
    private WebServiceAPI apiService;

    Context context;
    public WebClient() {

        //logging interceptor
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        //The logging interceptor will be added to the http client
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new UserAgentInterceptor())
                .retryOnConnectionFailure(false)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("driver.api.url", BaseUrl_Live_NEW))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // Retrofit creates a proxy whose methods build Call objects from the annotations below;
        // nothing is sent until a call is executed or enqueued.
        apiService = retrofit.create(WebServiceAPI.class);


    }


    public WebServiceAPI getService() {
        return apiService;
    }


    /**
     * Replaces any User-Agent on each request with the value read once, at construction, from the
     * http.agent system property.
     */
    public class UserAgentInterceptor implements okhttp3.Interceptor {

        private final String userAgent;

        public UserAgentInterceptor() {
            userAgent = System.getProperty("http.agent");
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }

    /**
     * Adds the stored session token, when there is one, to each outgoing request as a
     * Session-Token header.
     */
    public class AddCookiesInterceptor implements Interceptor {


        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request.Builder requestBuilder = chain.request().newBuilder();
            // Preferences are read on every request, so a token saved after login is picked up
            // without rebuilding the client.
            PreferencesManager preferences = new PreferencesManager(ApplicationContext.getInstance());
            String token = preferences.getString("session_token");
            if (token != null) {
                // addHeader appends instead of replacing, so a request that already carries a
                // Session-Token parameter would send two values.
                requestBuilder.addHeader("Session-Token", token);
                Log.v("OkHttp", "Adding Token");
            }

            return chain.proceed(requestBuilder.build());
        }
    }
    /**
     * After the response arrives, stores any Set-Cookie header that contains sessionid as the
     * session token; the full header text, attributes included, is kept, and when several headers
     * match the last one wins.
     */
    public class ReceivedCookiesInterceptor implements okhttp3.Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Response originalResponse = chain.proceed(chain.request());

            if (!originalResponse.headers("Set-Cookie").isEmpty()) {
                HashSet<String> cookies = new HashSet<>();

                for (String header: originalResponse.headers("Set-Cookie")) {
                    if(header.contains("sessionid"))
                    {
                            // As an inner class, it uses the enclosing WebClient's context field.
                            PreferencesManager preferences = new PreferencesManager(context);
                            preferences.setString("session_token", header);
                            Log.v("Saving Token", "session cookie received");
                    }
                }
            }

            // The response is returned unchanged with its body unread, so the converter can still
            // consume it.
            return originalResponse;
        }
    }

    public interface WebServiceAPI {
        /**
         * Field names use bracketed keys such as DriverLoginForm[mobile], which are URL-encoded in
         * the body as sent.
         */
        @FormUrlEncoded
        @POST("sessions")
        Call<LoginModel> userLogin(
                @Field("DriverLoginForm[mobile]") String mobile,
                @Field("DriverLoginForm[password]") String password,
                @Field("DriverLoginForm[device_token]") String device_token,
                @Field("DriverLoginForm[device_type]") String device_type
        );
        @DELETE("passwords/{mobile}")
        Call<BasePojo> getOtp(@Path("mobile") String mobile);

        @FormUrlEncoded
        @POST("passwords")
        Call<BasePojo> newPassword(
                @Field("password") String password,
                @Field("otp") String otp
        );
        /**
         * The caller also supplies a Content-Type header alongside the form encoding, and the
         * mobile number fills the path.
         */
        @FormUrlEncoded
        @PUT("passwords/{mobile}")
        Call<BasePojo>      resetPassword(
                @Header("Session-Token") String header,
                @Header("Content-Type") String type,
                @Field("old") String oldPassword,
                @Field("new") String newPassword,
                @Path("mobile") String mobile
        );

        @GET("new-trips")
        Call<NewTripModel> newTrip(@Header("Session-Token") String header);

        @DELETE("sessions/{mobile}")
        Call<BasePojo> logout(@Header("Session-Token") String header, @Path("mobile") String mobile);
        @GET("users/{mobile}")
        Call<ProfileModel> getProfile(@Header("Session-Token") String header, @Path("mobile") String mobile);

        @GET("statuses")
        Call<CurrentStatusModel> checkstatus(@Header("Session-Token") String header);

        @POST("statuses")
        @FormUrlEncoded
        Call<BasePojo> driverStatus(
                @Header("Session-Token") String header,
                @Field("DriverStatusForm[status]") String status
        );
        /**
         * Coordinates and bearing travel as strings, so their formatting is up to the caller.
         */
        @FormUrlEncoded
        @POST("locations")
        Call<LocationChangeModel> locationChange(
                @Header("Session-Token") String header,
                @Field("lat") String lat,
                @Field("lng") String lng,
                @Field("bearing") String bearing
        );
        @FormUrlEncoded
        @POST("ride-requests")
        Call<RideAcceptModel> rideAccept(
                @Header("Session-Token") String header,
                @Field("id") String id
        );

        @PATCH("ride-requests/{id}")
        Call<BasePojo> unattend(
                @Header("Session-Token") String header,
                @Path("id") String id
        );

        /**
         * The int rating is sent as its decimal text in a form field.
         */
        @FormUrlEncoded
        @POST("passenger-ratings")
        Call<BasePojo> rating(
                @Header("Session-Token") String header,
                @Field("PassengerRating[ride_requests_id]") String request_id,
                @Field("PassengerRating[rating]") int rating
        );
        /**
         * The fields come from the caller's map, so the request keys vary with the status being
         * sent; Retrofit rejects a null key or value in the map.
         */
        @FormUrlEncoded
        @POST("ride-statuses")
        Call<TripStatusModel> status(
                @Header("Session-Token") String header,
                @FieldMap Map<String, String> fieldMap
        );
        @GET("future-trips")
        Call<UpcomingModel> fut_trips(@Header("Session-Token") String header);

        @GET("trips")
        Call<TripHistoryModel> tripdetails(@Header("Session-Token") String header);
        /**
         * Same endpoint as tripdetails with a page query parameter added, e.g. page 2 requests
         * trips?page=2.
         */
        @GET("trips")
        Call<TripHistoryModel> tripdetails_page(
                @Header("Session-Token") String header,
                @Query("page") int page);

        /**
         * The comment travels as a query parameter because this DELETE carries no body.
         */
        @DELETE("ride-requests/{tripid}")
        Call<BasePojo> rideReject(
                @Header("Session-Token") String header,
                @Path("tripid") String tripid,
                @Query("comment") String comment
        );
        @GET("earnings")
        Call<EarningsModel> earning_page(
                @Header("Session-Token") String header,
                @Query("type") String type,
                @Query("page") int page
        );
        /**
         * page is an Integer, so passing null leaves the page parameter out, while earning_page
         * always sends one.
         */
        @GET("earnings")
        Call<EarningsModel> earning_custome(
                @Header("Session-Token") String header,
                @Query("type") String type,
                @Query("start_date") String start_date,
                @Query("end_date") String end_date,
                @Query("page") Integer page
        );

        /**
         * The image part carries its own name and content type, set by the caller's
         * MultipartBody.Part.
         */
        @Multipart
        @POST("users/profile-update")
        Call<BasePojo> update_profile(
                @Header("Session-Token") String header,
                @Part MultipartBody.Part img
        );
        @FormUrlEncoded
        @POST("users/profile-update")
        Call<BasePojo> update_profile_address(
                @Header("Session-Token") String header,
                @Field("DriverForm[address_line_1]") String address1,
                @Field("DriverForm[address_line_2]") String address2
        );

        @GET("apps/{deviceType}/{version}")
        Call<VersionModel> version(@Path("deviceType") String deviceType, @Path("version") String version);

        /**
         * The int file_type has no converter of its own, so the Gson converter encodes it as a
         * JSON body part; for example 3 becomes the text 3.
         */
        @Multipart
        @POST("driver-document-uploads")
        Call<BasePojo> uploadDoc(
                @Header("Session-Token") String header,
                @Part("DriverDocumentUploadForm[file_type]") int file_type,
                @Part MultipartBody.Part img
        );
        @Multipart
        @POST("vehicle-document-uploads")
        Call<BasePojo> uploadVehicleDoc(
                @Header("Session-Token") String header,
                @Part("VehicleDocumentUploadForm[file_type]") int file_type,
                @Part MultipartBody.Part img
        );
        @GET("notifications")
        Call<NotificationModel> notification(
                @Header("Session-Token") String header
        );
        /**
         * Like version, this sends no Session-Token header.
         */
        @GET("vehicle-lists")
        Call<GetListModel> getLists();

    }


}
