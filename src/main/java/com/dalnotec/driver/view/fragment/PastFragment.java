/*
 * Lists the driver's past trips. When the device is online, setData sends the session token, fills
 * a RecyclerView with the first response, and switches between the list, the info text for no
 * trips, and the error text. If the total count is larger than the page size, a scroll listener is
 * added. Each load it triggers advances currentPage and calls callApi(false), which fetches that
 * page, takes the page count and current page from the reply, and appends the items. isLoading,
 * isLastPage, currentPage and TOTAL_PAGES are shared by that listener and the request callbacks.
 */
package com.dalnotec.driver.view.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.webservice.WebClient;
import com.dalnotec.driver.view.PaginationScrollListener;
import com.dalnotec.driver.view.adapter.TripDetailsAdapter;
import com.dalnotec.driver.view.model.TripDetailsModel;
import com.dalnotec.driver.view.model.TripHistoryModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastFragment extends BaseFragment {
    @BindView(R.id.tv_info)
    TextView InfoText;

    @BindView(R.id.trip_details_list)
    RecyclerView Tripdetaisl;

    @BindView(R.id.tv_error)
    TextView error;

    /**
     * The first request in setData sends no page number. Paged requests count up from here, so the
     * first scroll load asks for page 2.
     */
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Stays 0 until the first paged reply arrives; getTotalPageCount reports this value.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    private List<TripHistoryModel.Data.Items> triplist = new ArrayList<>();
    private TripDetailsAdapter adapter;
    private LinearLayoutManager linearLayoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_trip_details_list, container, false);
    }

    @Override
    public void setData() {
        super.setData();
        // When offline, nothing is requested and the views stay as the layout defines them.
        if (isNetworkAvailable()) {


            new WebClient().getService().tripdetails(new PreferencesManager(getContext()).getString("session_token")).enqueue(new Callback<TripHistoryModel>() {
                @Override
                public void onResponse(Call<TripHistoryModel> call, Response<TripHistoryModel> response) {

                    if (TripDetailsModel.isSuccess(getContext(), response)) {

                        if (response.body().getData() != null) {


                            // Both a null data block and an empty item list show the info text.
                            if (response.body().getData() != null && response.body().getData().getItems().size() != 0) {
                                InfoText.setVisibility(View.GONE);
                                Tripdetaisl.setVisibility(View.VISIBLE);
                                error.setVisibility(View.GONE);

                                // The first-page items are stored in triplist, which is handed to
                                // the new adapter.
                                triplist.addAll(response.body().getData().getItems());

                                // The adapter is built only here, after the first reply, and the
                                // scroll listener is added after it, so loadNextPage never runs
                                // before an adapter exists.
                                adapter = new TripDetailsAdapter(getContext(), triplist, response.body().get_base_image_url());
                                linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                                Tripdetaisl.setLayoutManager(linearLayoutManager);
                                Tripdetaisl.setItemAnimator(new DefaultItemAnimator());

                                Tripdetaisl.setAdapter(adapter);

                                // Example: with 25 in total and 10 per page, the listener is
                                // added; with 8 in total and 10 per page, none is added and only
                                // the first reply is shown.
                                if (response.body().getData().get_meta().getTotalCount()>response.body().getData().get_meta().getPerPage()){
                                    Tripdetaisl.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                                        @Override
                                        protected void loadMoreItems() {
                                            // isLoading is set before the request so the listener
                                            // does not start another load meanwhile. loadNextPage,
                                            // or a failed request, clears it.
                                            isLoading = true;
                                            currentPage += 1;
                                            // false sends the reply through loadNextPage, which
                                            // removes the footer before appending.
                                            callApi(false);

                                        }

                                        @Override
                                        public int getTotalPageCount() {
                                            // Reports 0 until a paged reply has set TOTAL_PAGES.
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
                            } else {
                                InfoText.setVisibility(View.VISIBLE);
                                Tripdetaisl.setVisibility(View.GONE);
                                error.setVisibility(View.GONE);
                            }

                        } else {
                            InfoText.setVisibility(View.VISIBLE);
                            Tripdetaisl.setVisibility(View.GONE);
                            error.setVisibility(View.GONE);
                        }
                    } else {
                        // A reply that isSuccess rejects shows the error text in place of the
                        // list.
                        InfoText.setVisibility(View.GONE);
                        Tripdetaisl.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                        error.setText(R.string.error_text);

                    }
                }

                @Override
                public void onFailure(Call<TripHistoryModel> call, Throwable t) {
                    InfoText.setVisibility(View.GONE);
                    Tripdetaisl.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                    error.setText(R.string.error_text);

                }
            });
        }

    }

    /**
     * isfirst chooses how the reply's items are added: loadFirstPage when true, loadNextPage when
     * false.
     */
    private void callApi(final boolean isfirst) {
        new WebClient().getService().tripdetails_page(new PreferencesManager(getContext()).getString("session_token"), currentPage).enqueue(new Callback<TripHistoryModel>() {
            @Override
            public void onResponse(Call<TripHistoryModel> call, Response<TripHistoryModel> response) {
                if (TripDetailsModel.isSuccess(getContext(), response)) {
                    // Both values are overwritten from the reply's meta, so later comparisons use
                    // the server's page numbers.
                    TOTAL_PAGES = response.body().getData().get_meta().getPageCount();
                    currentPage = response.body().getData().get_meta().getCurrentPage();
                    if (isfirst) {
                        loadFirstPage(response.body().getData().getItems());
                    } else {
                        loadNextPage(response.body().getData().getItems());

                    }
                } else onFailure(call, null);
            }

            @Override
            public void onFailure(Call<TripHistoryModel> call, Throwable t) {
                // The page is asked for again on the next scroll.
                isLoading = false;
                currentPage -= 1;
                // The Snackbar is anchored to the list view.
                Snackbar.make(Tripdetaisl, R.string.error_text, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void loadFirstPage(List<TripHistoryModel.Data.Items> items) {
        adapter.addAll(items);

        // Example: on page 1 of 3, a loading footer is added; once currentPage is greater than
        // TOTAL_PAGES, isLastPage is set.
        if (currentPage <= TOTAL_PAGES) adapter.addLoadingFooter();
        else isLastPage = true;
    }
    private void loadNextPage(List<TripHistoryModel.Data.Items> items) {

        // The old footer is removed before appending, so a footer added again ends up after the
        // new items.
        adapter.removeLoadingFooter();
        isLoading = false;

        adapter.addAll(items);

        // Example: on page 2 of 3, the footer is added back; on page 3 of 3, isLastPage becomes
        // true and the listener is told there is nothing more to load.
        if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
        else isLastPage = true;
    }


}
