/*
 * Shows a driver's earnings total, completed-trip count and a paged list of earnings for today,
 * the current month or a picked date range, fetched from the web service with the session token
 * kept in preferences. The spinner's choice routes to setTodayvalues, setThisMonthValue or,
 * through go, setCustomValues. Each of these resets paging to page 1, fills the two header texts
 * and builds a fresh adapter from the first page. When the total count is above one page, a scroll
 * listener is attached whose loadMoreItems advances currentPage and calls callApi or
 * callcustomeApi, which in turn feed loadNextPage. The fields currentPage, TOTAL_PAGES, isLoading
 * and isLastPage are shared by all of these paths, and a custom range needs startDate to be picked
 * before endDate.
 */
package com.dalnotec.driver.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.view.activity.BaseActivity;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.PaginationScrollListener;
import com.dalnotec.driver.view.adapter.DriverEarningsAdapter;
import com.dalnotec.driver.view.model.EarningsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the spinner's selection listener, so choosing a period in the spinner sends the
 * matching request.
 */
public class EarningActivity extends BaseActivity implements AdapterView.OnItemSelectedListener{
    @BindView(R.id.tv_total_earning)
    TextView TotalEarnings;
    @BindView(R.id.tv_completed_ride)
    TextView CompletedRides;
    @BindView(R.id.spinner_date_type)
    Spinner CustomSearch;
    /**
     * Spinner labels; positions 0, 1 and 2 are the cases in onItemSelected, so reordering them
     * changes which request each label sends.
     */
    String []options={"Today","This Month","Custom Search"};
    @BindView(R.id.list_earnings)
    RecyclerView EarningsList;
    @BindView(R.id.ll_custom)
    LinearLayout CustomLayout;
    @BindView(R.id.tv_info)
    TextView InfoText;
    @BindView(R.id.tv_start_date)
    TextView StartDate;
    @BindView(R.id.tv_end_date)
    TextView EndDate;
    @BindView(R.id.tv_error)
    TextView error;

    @BindView(R.id.tv_home)
    TextView home;
    @BindView(R.id.tv_future)
    TextView future_trip;
    @BindView(R.id.tv_myearnings)
    TextView earnings;
    @BindView(R.id.tv_profile)
    TextView profile;

    /**
     * start_date and end_date hold the picked days as year-month-day with unpadded month and day;
     * current_date holds today in the same form, built in onCreate, and is the upper limit for
     * both pickers.
     */
    String start_date,end_date,current_date;
    /**
     * Milliseconds parsed from start_date and current_date, handed to the date pickers as their
     * minimum and maximum.
     */
    long startDate,max_date,max_date1;
    Date cr_date,date,cr_date1;

    DatePickerDialog sdatePickerDialog;
    DatePickerDialog datePickerDialog;
    /**
     * Today's year, zero-based month, one-based month and day of month, read once in onCreate.
     */
    int cyear,cdate,month,cmonth;

    //pagination
    private static final int PAGE_START = 1;
    /**
     * Shared by all three scroll listeners; unlike currentPage and isLastPage, the three
     * first-page methods do not reset this flag.
     */
    private boolean isLoading = false;
    /**
     * Set by loadFirstPage or loadNextPage once the last page has been added, and cleared whenever
     * a first page is requested.
     */
    private boolean isLastPage = false;
    /**
     * Page count from the last later-page response; it stays 0 until callApi or callcustomeApi
     * succeeds, because first-page responses are not read for it.
     */
    private int TOTAL_PAGES=0;
    /**
     * One-based page number: advanced by loadMoreItems before a request, replaced by the server's
     * current page on success and moved back by one on failure.
     */
    private int currentPage = PAGE_START;
    /**
     * Replaced for every first page; later pages are appended to whichever instance is current.
     */
    DriverEarningsAdapter adapter;
    private LinearLayoutManager linearLayoutManager;


    /**
     * Sets up the spinner with Today as its starting choice and the custom date panel hidden, then
     * records today's date for the pickers' limits. No request is sent here; the Today figures
     * come from onItemSelected when the spinner reports its selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning);
        changeStatusBarColor(this);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_item,options);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        CustomSearch.setAdapter(spinnerArrayAdapter);
        CustomSearch.setOnItemSelectedListener(this);
        CustomLayout.setVisibility(View.GONE);
        EarningsList.setVisibility(View.VISIBLE);
        CustomSearch.setSelection(0);

        Calendar c = Calendar.getInstance();
        cyear = c.get(Calendar.YEAR);
        month= c.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so month index 0 becomes 1 here; day 7 of month index 0
        // ends the string in -1-7, the same unpadded form the pickers build.
        cmonth=month +1;
        cdate=c.get(Calendar.DAY_OF_MONTH);
        current_date=cyear+"-"+cmonth+"-"+cdate;

        enterTransionAnimation();
    }


    /**
     * Positions 0 and 1 show the list and fetch at once. Position 2 only opens the date panel and
     * clears both date texts, so go refuses to send until both dates are picked again. start_date
     * itself is not cleared, so the end picker can still open with the earlier start as its
     * minimum.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                CustomLayout.setVisibility(View.GONE);
                EarningsList.setVisibility(View.VISIBLE);
                setTodayvalues();
                break;
            case 1:
                CustomLayout.setVisibility(View.GONE);
                EarningsList.setVisibility(View.VISIBLE);
                setThisMonthValue();
                break;
            case 2:
                CustomLayout.setVisibility(View.VISIBLE);
                EarningsList.setVisibility(View.GONE);
                StartDate.setText("");
                EndDate.setText("");
                break;
        }
    }

    /**
     * Nothing to do; whatever was last loaded stays on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Both date texts must be non-empty, or the choose_dates message is shown instead of a
     * request. The texts are only filled by the picker callbacks in startDate and endDate.
     */
    @OnClick(R.id.go)
    public void go() {
        if (StartDate.getText().toString().length() != 0 && EndDate.getText().toString().length() != 0) {
            setCustomValues();
        } else {
            showInfoSnackBar(getString(R.string.choose_dates));
        }
        }


        /**
         * Requests page 1 of the today earnings and redraws the header and list from it. Paging
         * state is reset first, so a scroll listener attached below starts from fresh values.
         * Without a network the method returns with no request and no message, leaving the
         * previous figures on screen.
         */
        private void setTodayvalues(){
            currentPage = PAGE_START;
            isLastPage = false;
            if (isNetworkAvailable()) {
                new WebClient().getService().earning_page(new PreferencesManager(EarningActivity.this)
                        .getString("session_token"),"today",currentPage).enqueue(new Callback<EarningsModel>() {
                    @Override
                    public void onResponse(Call<EarningsModel> call, Response<EarningsModel> response) {
                        // Three outcomes lead to the same error layout: a null response, a
                        // response that EarningsModel.isSuccess rejects, and a transport failure
                        // in onFailure. A successful response with zero items shows InfoText
                        // instead.
                        if (response != null) {
                            if (EarningsModel.isSuccess(EarningActivity.this, response)) {
                                // The total string is parsed with Double.parseDouble, passed to
                                // round with 2, and shown after the price_unit preference and a
                                // space; a total that is not a number makes parseDouble throw.
                                TotalEarnings.setText(new PreferencesManager(EarningActivity.this).getString("price_unit")+" "+String.valueOf(round(Double.parseDouble(response.body().getCommon_data().getTotal_earnings()),2)));
                                CompletedRides.setText(response.body().getCommon_data().getTrips());
                                if (response.body().getData().getItems().size() != 0) {
                                    InfoText.setVisibility(View.GONE);
                                    error.setVisibility(View.GONE);
                                    // A new adapter and layout manager replace the old ones, so
                                    // items from an earlier period are dropped rather than merged
                                    // with this page.
                                    adapter = new DriverEarningsAdapter(EarningActivity.this,
                                            response.body().getData().getItems());
                                    linearLayoutManager = new LinearLayoutManager(EarningActivity.this, LinearLayoutManager
                                            .VERTICAL, false);
                                    EarningsList.setLayoutManager(linearLayoutManager);
                                    EarningsList.setItemAnimator(new DefaultItemAnimator());
                                    EarningsList.setAdapter(adapter);
                                    // Paging is attached only when the total count exceeds one
                                    // page: a total of 25 with 10 per page attaches the listener,
                                    // while 10 with 10 per page does not.
                                    if (response.body().getData().get_meta().getTotalCount()>response.body().getData().
                                            get_meta().getPerPage()){
                                    EarningsList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                                        @Override
                                        protected void loadMoreItems() {
                                            // isLoading is set before the request, so isLoading()
                                            // reports true while the request is in flight.
                                            // loadNextPage, or a failed request, sets it back
                                            // to false.
                                            isLoading = true;
                                            // Page 1 becomes 2 here; callApi later replaces it
                                            // with the server's current page.
                                            currentPage += 1;
                                            // false makes callApi use loadNextPage, which appends
                                            // to the adapter built above.
                                            callApi(false,"today");
                                        }

                                        @Override
                                        public int getTotalPageCount() {
                                            // Read at call time, so it returns the pageCount of
                                            // the last later-page response, or 0 before any.
                                            return TOTAL_PAGES;
                                        }

                                        @Override
                                        public boolean isLastPage() {
                                            return isLastPage;
                                        }

                                        @Override
                                        public boolean isLoading() {
                                            return isLoading;
                                        }
                                    });
                                }
                                    // Loads list_layout_controller as the list's layout animation
                                    // whenever the first page has items.
                                    LayoutAnimationController controller = AnimationUtils.
                                            loadLayoutAnimation(EarningActivity.this, R.anim.list_layout_controller);
                                    EarningsList.setLayoutAnimation(controller);
                                } else {
                                    // Empty period: InfoText is shown and the list hidden, while
                                    // the header already shows this period's totals.
                                    InfoText.setVisibility(View.VISIBLE);
                                    EarningsList.setVisibility(View.GONE);
                                    error.setVisibility(View.GONE);
                                }

                            } else {
                                error.setVisibility(View.VISIBLE);
                                error.setText(R.string.error_text);
                                InfoText.setVisibility(View.GONE);
                                EarningsList.setVisibility(View.GONE);
                            }
                        } else {
                            error.setVisibility(View.VISIBLE);
                            error.setText(R.string.error_text);
                            InfoText.setVisibility(View.GONE);
                            EarningsList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<EarningsModel> call, Throwable t) {
                        error.setVisibility(View.VISIBLE);
                        error.setText(R.string.error_text);
                        InfoText.setVisibility(View.GONE);
                        EarningsList.setVisibility(View.GONE);
                    }
                });

            }
        }

        /**
         * Same flow as setTodayvalues with type month. On success it also makes the list visible
         * again, undoing a hide from an earlier empty or failed load.
         */
        private void setThisMonthValue(){
            currentPage = PAGE_START;
            isLastPage = false;
            if (isNetworkAvailable()) {
                new WebClient().getService().earning_page(new PreferencesManager(EarningActivity.this).getString("session_token"),
                        "month",currentPage).
                        enqueue(new Callback<EarningsModel>() {
                    @Override
                    public void onResponse(Call<EarningsModel> call, Response<EarningsModel> response) {
                        if (response != null) {
                            if (EarningsModel.isSuccess(EarningActivity.this, response)) {
                                TotalEarnings.setText(new PreferencesManager(EarningActivity.this).getString("price_unit")+" "+String.valueOf(round(Double.parseDouble(response.body().getCommon_data().getTotal_earnings()),2)));
                                CompletedRides.setText(response.body().getCommon_data().getTrips());
                                if (response.body().getData().getItems().size() != 0) {
                                    InfoText.setVisibility(View.GONE);
                                    error.setVisibility(View.GONE);
                                    // Needed because an earlier empty or failed response may have
                                    // hidden the list.
                                    EarningsList.setVisibility(View.VISIBLE);
                                    adapter = new DriverEarningsAdapter(EarningActivity.this, response.body().getData().getItems());
                                    linearLayoutManager = new LinearLayoutManager(EarningActivity.this, LinearLayoutManager.VERTICAL, false);
                                    EarningsList.setLayoutManager(linearLayoutManager);
                                    EarningsList.setItemAnimator(new DefaultItemAnimator());
                                    EarningsList.setAdapter(adapter);
                                    if (response.body().getData().get_meta().getTotalCount()>response.body().getData().
                                            get_meta().getPerPage()){
                                    EarningsList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                                        @Override
                                        protected void loadMoreItems() {
                                            isLoading = true;
                                            // currentPage is shared with the today and custom
                                            // flows; only the listener attached here sends month.
                                            currentPage += 1;
                                            callApi(false,"month");
                                        }

                                        @Override
                                        public int getTotalPageCount() {
                                            return TOTAL_PAGES;
                                        }

                                        @Override
                                        public boolean isLastPage() {
                                            return isLastPage;
                                        }

                                        @Override
                                        public boolean isLoading() {
                                            return isLoading;
                                        }
                                    });
                                }
                                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(EarningActivity.this, R.anim.list_layout_controller);
                                    EarningsList.setLayoutAnimation(controller);

                                } else {
                                    // Unlike the error branches, no error_text is set here; only
                                    // the empty-period message is shown.
                                    error.setVisibility(View.GONE);
                                    InfoText.setVisibility(View.VISIBLE);
                                    EarningsList.setVisibility(View.GONE);
                                }
                            } else {
                                error.setVisibility(View.VISIBLE);
                                error.setText(R.string.error_text);
                                InfoText.setVisibility(View.GONE);
                                EarningsList.setVisibility(View.GONE);
                            }
                        } else {
                            error.setVisibility(View.VISIBLE);
                            error.setText(R.string.error_text);
                            InfoText.setVisibility(View.GONE);
                            EarningsList.setVisibility(View.GONE);
                        }
                    }

                    // A transport failure hides both the list and InfoText and shows error_text;
                    // paging fields keep the values set before the request.
                    @Override
                    public void onFailure(Call<EarningsModel> call, Throwable t) {
                        error.setVisibility(View.VISIBLE);
                        error.setText(R.string.error_text);
                        InfoText.setVisibility(View.GONE);
                        EarningsList.setVisibility(View.GONE);
                    }
                });
            }
        }

        /**
         * Requests page 1 for the range held in the two date texts. The texts are taken into from
         * and to before the call, so the scroll listener below can reuse them. Both are the
         * displayed day-month-year strings, not the year-month-day start_date and end_date fields.
         */
        private void setCustomValues(){
            currentPage = PAGE_START;
            isLastPage = false;
            if (isNetworkAvailable()){
                final String from = StartDate.getText().toString(), to = EndDate.getText().toString();
                // earning_custome carries the session token, type custom, both dates and the page
                // number, in that order.
                new WebClient().getService().earning_custome(new PreferencesManager(EarningActivity.this).getString("session_token"),
                        "custom",from,to,currentPage).
                        enqueue(new Callback<EarningsModel>() {
                    @Override
                    public void onResponse(Call<EarningsModel> call, Response<EarningsModel> response) {
                        if (response != null) {
                            if (EarningsModel.isSuccess(EarningActivity.this, response)) {
                                TotalEarnings.setText(new PreferencesManager(EarningActivity.this).getString("price_unit")+" "+String.valueOf(round(Double.parseDouble(response.body().getCommon_data().getTotal_earnings()),2)));
                                CompletedRides.setText(response.body().getCommon_data().getTrips());
                                if (response.body().getData().getItems().size() != 0) {
                                    InfoText.setVisibility(View.GONE);
                                    error.setVisibility(View.GONE);
                                    EarningsList.setVisibility(View.VISIBLE);
                                    adapter = new DriverEarningsAdapter(EarningActivity.this, response.body().getData().getItems());
                                    linearLayoutManager = new LinearLayoutManager(EarningActivity.this, LinearLayoutManager.VERTICAL, false);
                                    EarningsList.setLayoutManager(linearLayoutManager);
                                    EarningsList.setItemAnimator(new DefaultItemAnimator());
                                    EarningsList.setAdapter(adapter);
                                    // Same one-page test as the other two periods, with the custom
                                    // range carried into every later page.
                                    if (response.body().getData().get_meta().getTotalCount()>response.body().getData().
                                            get_meta().getPerPage()){
                                    EarningsList.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                                        @Override
                                        protected void loadMoreItems() {
                                            isLoading = true;
                                            // Moves to the next page before the request, as in the
                                            // today and month listeners.
                                            currentPage += 1;
                                            // Later pages keep the range of the first page, even
                                            // when other dates have been picked since.
                                            callcustomeApi(false,"custom",from,to);
                                        }

                                        @Override
                                        public int getTotalPageCount() {
                                            return TOTAL_PAGES;
                                        }

                                        @Override
                                        public boolean isLastPage() {
                                            return isLastPage;
                                        }

                                        @Override
                                        public boolean isLoading() {
                                            return isLoading;
                                        }
                                    });
                                }
                                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(EarningActivity.this, R.anim.list_layout_controller);
                                    EarningsList.setLayoutAnimation(controller);

                                } else {
                                    error.setVisibility(View.GONE);
                                    InfoText.setVisibility(View.VISIBLE);
                                    EarningsList.setVisibility(View.GONE);
                                }
                            } else {
                                error.setVisibility(View.VISIBLE);
                                error.setText(R.string.error_text);
                                InfoText.setVisibility(View.GONE);
                                EarningsList.setVisibility(View.GONE);
                            }
                        } else {
                            error.setVisibility(View.VISIBLE);
                            error.setText(R.string.error_text);
                            InfoText.setVisibility(View.GONE);
                            EarningsList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<EarningsModel> call, Throwable t) {
                        error.setVisibility(View.VISIBLE);
                        error.setText(R.string.error_text);
                        InfoText.setVisibility(View.GONE);
                        EarningsList.setVisibility(View.GONE);
                    }
                });

            }
        }

    /**
     * Fetches one later page for today or month. On success it copies pageCount into TOTAL_PAGES
     * and the server's current page into currentPage before picking a loader, so the loaders
     * compare server values. A response that isSuccess rejects is passed to onFailure with a null
     * Throwable, getting the same rollback as a transport failure.
     */
    private void callApi(final boolean isfirsttime,String type){
        new WebClient().getService().earning_page(new PreferencesManager(this).getString("session_token"),type,currentPage).
                enqueue(new Callback<EarningsModel>() {
                    @Override
                    public void onResponse(Call<EarningsModel> call, Response<EarningsModel> response) {
                        if (EarningsModel.isSuccess(EarningActivity.this,response)){
                            // Example: a scroll from page 1 sets currentPage to 2; the response
                            // reports pageCount 3 and current page 2, so loadNextPage sees 2 != 3
                            // and adds a footer. The next scroll gets page 3, 3 equals 3, and
                            // isLastPage becomes true.
                            TOTAL_PAGES=response.body().getData().get_meta().getPageCount();
                            currentPage=response.body().getData().get_meta().getCurrentPage();
                            if (isfirsttime)
                                loadFirstPage(response.body().getData().getItems());
                            else
                                loadNextPage(response.body().getData().getItems());
                        } else onFailure(call, null);
                    }

                    @Override
                    public void onFailure(Call<EarningsModel> call, Throwable t) {
                        // The page is asked for again on the next scroll.
                        isLoading = false;
                        // currentPage 2 falls back to 1, and the next loadMoreItems raises it to 2
                        // again.
                        currentPage -= 1;
                        // Unlike a failed first page, which shows the error layout, a failed later
                        // page only shows a snackbar and keeps the loaded items on screen.
                        showInfoSnackBar(getString(R.string.error_text));
                    }
                });
    }
    /**
     * Same as callApi but through earning_custome with the range passed in; the caller supplies
     * the range it captured for page 1.
     */
    private void callcustomeApi(final boolean isfirsttime,String type,String from_date,String to_date){
        new WebClient().getService().earning_custome(new PreferencesManager(this).getString("session_token"),type,from_date,to_date,currentPage).
                enqueue(new Callback<EarningsModel>() {
                    @Override
                    public void onResponse(Call<EarningsModel> call, Response<EarningsModel> response) {
                        // As in callApi, the server's page numbers overwrite the local ones before
                        // the loader runs.
                        if (EarningsModel.isSuccess(EarningActivity.this,response)){
                            TOTAL_PAGES=response.body().getData().get_meta().getPageCount();
                            currentPage=response.body().getData().get_meta().getCurrentPage();
                            if (isfirsttime)
                                loadFirstPage(response.body().getData().getItems());
                            else
                                loadNextPage(response.body().getData().getItems());
                        } else onFailure(call, null);
                    }

                    @Override
                    public void onFailure(Call<EarningsModel> call, Throwable t) {
                        // The page is asked for again on the next scroll.
                        isLoading = false;
                        // Rolls back the page advance made in loadMoreItems, so the same range and
                        // page are sent on the next scroll.
                        currentPage -= 1;
                        showInfoSnackBar(getString(R.string.error_text));
                    }
                });
    }

    //add a page of items to the list and update the loading footer
    private void loadFirstPage(List<EarningsModel.Data.Items> items) {
        // Adds the items after any already present. While currentPage is at most TOTAL_PAGES a
        // loading footer is added; otherwise the list is marked last. Example: page 1 with
        // TOTAL_PAGES 3 adds a footer, page 4 with TOTAL_PAGES 3 sets isLastPage.
        adapter.addAll(items);
        if (currentPage <= TOTAL_PAGES)
            adapter.addLoadingFooter();
        else isLastPage = true;
    }
    /**
     * The footer added for the previous page is removed before the new items are appended, so the
     * new page follows the earlier items directly. Clearing isLoading here lets the scroll
     * listener ask for another page. A footer is re-added unless currentPage equals TOTAL_PAGES:
     * with TOTAL_PAGES 3, page 2 gets a footer and page 3 sets isLastPage.
     */
    private void loadNextPage(List<EarningsModel.Data.Items> items) {
        adapter.removeLoadingFooter();
        isLoading = false;
        adapter.addAll(items);
        if (currentPage != TOTAL_PAGES)
            adapter.addLoadingFooter();
        else isLastPage = true;
    }

    /**
     * Highlights the home tab with the bottm_nav_color background and the lc_home_white icon,
     * resets the other three tabs to white backgrounds with black text, then hands this activity
     * to finishActivity without starting another screen.
     */
    @OnClick(R.id.tv_home)
    public void home() {
        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home_white,0,0);
        home.setBackgroundColor(getResources().getColor(R.color.bottm_nav_color));
        home.setTextColor(Color.parseColor("#000000"));
        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_trip_his,0,0);
        future_trip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        future_trip.setTextColor(Color.parseColor("#000000"));
        earnings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_wallet_pink,0,0);
        earnings.setBackgroundColor(Color.parseColor("#FFFFFF"));
        earnings.setTextColor(Color.parseColor("#000000"));
        profile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_profile,0,0);
        profile.setBackgroundColor(Color.parseColor("#FFFFFF"));
        profile.setTextColor(Color.parseColor("#000000"));
        finishActivity(this);
    }

    /**
     * Highlights the trips tab and resets the other three, then starts MyTripsActivity before
     * handing this activity to finishActivity.
     */
    @OnClick(R.id.tv_future)
    public void future() {
        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_his_white,0,0);
        future_trip.setBackgroundColor(getResources().getColor(R.color.bottm_nav_color));
        future_trip.setTextColor(Color.parseColor("#000000"));
        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home,0,0);
        home.setBackgroundColor(Color.parseColor("#FFFFFF"));
        home.setTextColor(Color.parseColor("#000000"));
        earnings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_wallet_pink,0,0);
        earnings.setBackgroundColor(Color.parseColor("#FFFFFF"));
        earnings.setTextColor(Color.parseColor("#000000"));
        profile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_profile,0,0);
        profile.setBackgroundColor(Color.parseColor("#FFFFFF"));
        profile.setTextColor(Color.parseColor("#000000"));
        startActivity(new Intent(this, MyTripsActivity.class));
        finishActivity(this);
    }

    /**
     * Highlights the profile tab and resets the other three, then starts ProfileActivity before
     * handing this activity to finishActivity.
     */
    @OnClick(R.id.tv_profile)
    public void profile() {
        profile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_profile_white, 0, 0);
        profile.setBackgroundColor(getResources().getColor(R.color.bottm_nav_color));
        profile.setTextColor(Color.parseColor("#000000"));
        home.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_home, 0, 0);
        home.setBackgroundColor(Color.parseColor("#FFFFFF"));
        home.setTextColor(Color.parseColor("#000000"));
        future_trip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_trip_his, 0, 0);
        future_trip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        future_trip.setTextColor(Color.parseColor("#000000"));
        earnings.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.lc_wallet_pink, 0, 0);
        earnings.setBackgroundColor(Color.parseColor("#FFFFFF"));
        earnings.setTextColor(Color.parseColor("#000000"));
        startActivity(new Intent(this, ProfileActivity.class));
        finishActivity(this);
    }

    /**
     * Opens a picker that starts at today and is capped at today. The chosen day is stored in
     * start_date as year-month-day for endDate, and shown in StartDate as day-month-year, which is
     * the text go and setCustomValues read.
     */
    @OnClick(R.id.start_date)
    public void startDate(){

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        sdatePickerDialog = new DatePickerDialog(EarningActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added here, as in onCreate.
                start_date=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                String date=(dayOfMonth)+"-" + (monthOfYear + 1) + "-"+year;
                StartDate.setText(date);
            }
        },year,month,day);
        // current_date is parsed with yyyy-MM-dd into midnight of today in the default time zone;
        // if parsing throws, max_date1 keeps its previous value, 0 before the first success.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        try{
            cr_date1=myFormat.parse(current_date);
            max_date1=cr_date1.getTime();
        }catch (ParseException e1) {
            e1.printStackTrace();
        }
        sdatePickerDialog.getDatePicker().setMaxDate(max_date1);
        sdatePickerDialog.show();
    }

    @OnClick(R.id.end_date)
    public void endDate(){
        // The end picker requires start_date; without it a snackbar asks for a start date instead.
        // Its minimum is the start day and its maximum is today, so the picker does not offer an
        // end before the start or after today.
        if (start_date!=null) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            datePickerDialog = new DatePickerDialog(EarningActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    end_date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    String date = (dayOfMonth) + "-" + (monthOfYear + 1) + "-" + year;
                    EndDate.setText(date);
                }
            }, year, month, day);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Both strings are parsed in one try, so a failure on start_date also skips
                // current_date, and startDate and max_date keep their earlier values, 0 before any
                // success.
                date = sdf.parse(start_date);
                cr_date=sdf.parse(current_date);
                startDate = date.getTime();
                max_date=cr_date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            datePickerDialog.getDatePicker().setMinDate(startDate);
            datePickerDialog.getDatePicker().setMaxDate(max_date);
            datePickerDialog.show();
        }else {
            showInfoSnackBar("Please choose a start date");
        }
    }

    /**
     * Runs the default back handling, then also hands the activity to finishActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity(EarningActivity.this);
    }

    /**
     * The back control skips super.onBackPressed and only calls finishActivity.
     */
    @OnClick(R.id.back)
    public void back() {
        finishActivity(EarningActivity.this);
    }
}
