/*
 * Base for recycler lists that grow a page at a time. It owns the item list, reports one extra row
 * while the footer flag is set, and leaves item rows to subclasses through createRow and bindRow.
 * The footer, when present, always sits at index items.size(), directly after the last item, so
 * every index below that maps straight to items.
 */
package com.dalnotec.driver.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnotec.driver.R;

import java.util.List;

/**
 * Paged list. While a further page loads, a footer row with a progress bar follows the items;
 * subclasses make and fill the item rows.
 */
public abstract class PagingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder to tell the footer
     * apart from item rows.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    protected Context context;
    private List<T> items;
    /**
     * While true, getItemCount reports one row more than items holds.
     */
    private boolean isLoadingAdded = false;

    PagingAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    abstract RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent);

    abstract void bindRow(RecyclerView.ViewHolder holder, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == LOADING) {
            return new FooterHolder(inflater.inflate(R.layout.item_loading_footer, parent, false));
        }
        return createRow(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to fill, and items.get at its index, items.size(), would be out
        // of range.
        if (getItemViewType(position) == LOADING) {
            return;
        }
        bindRow(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with the footer shown give 11 rows, and the footer is at position 10.
        return items.size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadingAdded && position == items.size() ? LOADING : ITEM;
    }

    public void addAll(List<T> list) {
        // The old size is the index of the first new row. With 10 items and 5 added, rows 10 to 14
        // are reported as inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // Once the flag is set, getItemViewType places the footer at items.size(), which is the
        // index reported here.
        notifyItemInserted(items.size());
    }

    public void removeLoadingFooter() {
        // The guard makes a second call do nothing, so the recycler is never told of a removal
        // that did not happen.
        if (isLoadingAdded) {
            isLoadingAdded = false;
            notifyItemRemoved(items.size());
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
        }
    }
}
