/*
 * Row part of a paged earnings list. PagingAdapter calls createRow to inflate row_earning into an
 * EarningHolder, and calls bindRow to fill that holder from one EarningsModel.Data.Items. bindRow
 * writes the ride date, reference number, source and destination addresses, and a price made from
 * the stored "price_unit" and the item's amount.
 */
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
 * Paged earnings list, with PagingAdapter's loading footer.
 */
public class DriverEarningsAdapter extends PagingAdapter<EarningsModel.Data.Items> {

    public DriverEarningsAdapter(Context context, List<EarningsModel.Data.Items> items) {
        super(context, items);
    }

    @Override
    RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new EarningHolder(inflater.inflate(R.layout.row_earning, parent, false));
    }

    @Override
    void bindRow(RecyclerView.ViewHolder holder, EarningsModel.Data.Items item) {
        // The cast holds because createRow only ever returns an EarningHolder.
        EarningHolder row = (EarningHolder) holder;
        row.date.setText(item.getRide_date_time());
        row.reference.setText(item.getReference_number());
        row.source.setText(item.getSource_address());
        row.destination.setText(item.getDestination_address());
        // The unit is read from preferences on every bind and joined with a space. A unit of "$"
        // and an amount of "12.5" show "$ 12.5".
        row.amount.setText(new PreferencesManager(context).getString("price_unit") + " " + item.getAmount());
    }

    /**
     * Keeps the five TextViews of a row, so binding does not repeat the findViewById lookups.
     */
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
}
