/*
 * Asks its subclass for more list items when a downward scroll brings the last item into view,
 * unless a load is running or the last page is reached.
 */
package com.dalnotec.driver.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    LinearLayoutManager layoutManager;

    /**
     * Supporting only LinearLayoutManager for now.
     *
     * @param layoutManager
     */
    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (dy > 0) {
            if (!isLoading() && !isLastPage()) {
                // For example, 20 items with the first visible at 12 and 8 on screen give 20 >=
                // 20, so a load starts; the >= 0 test skips NO_POSITION (-1) when nothing is laid
                // out.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0) {
                    // isLoading should turn true once this starts, since every further downward
                    // scroll event at the end would otherwise call it again.
                    loadMoreItems();
                }
            }
        }

    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
