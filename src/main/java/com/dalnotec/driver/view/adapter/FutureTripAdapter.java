/*
 * ListView adapter for upcoming trips. getCount and getItem read straight from the list it was
 * given, and getItemId uses the position. getView reuses convertView when it can and fills the
 * date, both addresses and the passenger's name. It then sets a click listener that starts
 * FutureTripDetailsActivity with the trip object as an extra. Changes to the list show only after
 * the adapter is told to refresh.
 */
package com.dalnotec.driver.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.view.activity.FutureTripDetailsActivity;
import com.dalnotec.driver.view.model.UpcomingModel;

import java.util.List;

/**
 * Upcoming trips; a row opens FutureTripDetailsActivity with the trip under "datas".
 */
public class FutureTripAdapter extends BaseAdapter {
    private Context context;
    private List<UpcomingModel.Data> trips;

    public FutureTripAdapter(Context context, List<UpcomingModel.Data> trips) {
        this.context = context;
        this.trips = trips;
    }

    @Override
    public int getCount() {
        // The list is the one passed in, not a copy, so its size is read on each call.
        return trips.size();
    }

    @Override
    public Object getItem(int position) {
        return trips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no view to recycle. A reused row gets all four texts
            // overwritten below.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_future_trip, parent, false);
        }
        // final so the click listener can capture the trip for this position.
        final UpcomingModel.Data trip = trips.get(position);
        ((TextView) convertView.findViewById(R.id.tv_trip_date)).setText(trip.getRide_date_time());
        ((TextView) convertView.findViewById(R.id.tv_source)).setText(trip.getSource_address());
        ((TextView) convertView.findViewById(R.id.tv_destination)).setText(trip.getDestination_address());
        ((TextView) convertView.findViewById(R.id.tv_passenger_name)).setText(trip.getPassenger().getName());
        // A new listener replaces the old one on a recycled row, so a tap opens the trip the row
        // shows now, not an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FutureTripDetailsActivity.class);
                // The trip is passed whole as an extra, so UpcomingModel.Data must be Serializable
                // or Parcelable for this call to compile.
                intent.putExtra("datas", trip);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
