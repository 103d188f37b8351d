package com.dalnotec.driver.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.view.model.EarningsModel;

import java.util.List;

/**
 * Paged earnings list. While a further page loads, a footer row with a progress bar follows the
 * items.
 */
public class DriverEarningsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private Context context;
    private List<EarningsModel.Data.Items> items;
    private boolean isLoadingAdded = false;

    public DriverEarningsAdapter(Context context, List<EarningsModel.Data.Items> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == LOADING) {
            return new FooterHolder(inflater.inflate(R.layout.item_loading_footer, parent, false));
        }
        return new EarningHolder(inflater.inflate(R.layout.row_earning, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING) {
            return;
        }
        EarningsModel.Data.Items item = items.get(position);
        EarningHolder row = (EarningHolder) holder;
        row.date.setText(item.getRide_date_time());
        row.reference.setText(item.getReference_number());
        row.source.setText(item.getSource_address());
        row.destination.setText(item.getDestination_address());
        row.amount.setText(new PreferencesManager(context).getString("price_unit") + " " + item.getAmount());
    }

    @Override
    public int getItemCount() {
        return items.size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadingAdded && position == items.size() ? LOADING : ITEM;
    }

    public void addAll(List<EarningsModel.Data.Items> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        notifyItemInserted(items.size());
    }

    public void removeLoadingFooter() {
        if (isLoadingAdded) {
            isLoadingAdded = false;
            notifyItemRemoved(items.size());
        }
    }

    class EarningHolder extends RecyclerView.ViewHolder {
        TextView date, reference, source, destination, amount;

        EarningHolder(View view) {
            super(view);
            date = view.findViewById(R.id.tv_date);
            reference = view.findViewById(R.id.tv_ref_no);
            source = view.findViewById(R.id.tv_source);
            destination = view.findViewById(R.id.tv_destination);
            amount = view.findViewById(R.id.tv_amount);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
        }
    }
}
