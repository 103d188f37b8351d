/*
 * Fills the paged trip history rows. PagingAdapter decides between item and footer rows and calls
 * createRow and bindRow here for item rows only. Those two methods inflate a trip row and write
 * into it the passenger's name and picture, the date, both addresses, and the fare prefixed with
 * the stored money unit.
 */
package com.dalnotec.driver.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnotec.driver.R;
import com.dalnotec.driver.rubix.preferences.PreferencesManager;
import com.dalnotec.driver.rubix.utils.glide.CircleTransform;
import com.dalnotec.driver.view.activity.TripDetailsActivity;
import com.dalnotec.driver.view.model.TripHistoryModel;

import java.util.List;

/**
 * Paged trip history, with PagingAdapter's loading footer. A row opens TripDetailsActivity with
 * the trip and the picture base URL.
 */
public class TripDetailsAdapter extends PagingAdapter<TripHistoryModel.Data.Items> {
    /**
     * Base address. Each item's picture path is appended to it for the row picture, and the same
     * value is passed on to the details screen.
     */
    private String image_url;

    public TripDetailsAdapter(Context context, List<TripHistoryModel.Data.Items> items, String image_url) {
        super(context, items);
        this.image_url = image_url;
    }

    @Override
    RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent) {
        return new TripHolder(inflater.inflate(R.layout.row_trip_history, parent, false));
    }

    @Override
    void bindRow(RecyclerView.ViewHolder holder, final TripHistoryModel.Data.Items item) {
        // The cast holds because bindRow is only reached for item rows, and createRow always
        // builds those as TripHolder.
        TripHolder row = (TripHolder) holder;
        row.name.setText(item.getPassenger_name());
        row.date.setText(item.getRide_date_time());
        row.source.setText(item.getSource_address());
        row.destination.setText(item.getDestination_address());
        // The money unit is read from preferences on every bind and joined to the fare with a
        // space. For example, unit X and fare 12.50 give "X 12.50".
        row.fare.setText(new PreferencesManager(context).getString("price_unit") + " " + item.getTotal_fare());
        // The picture address is the base and the item path joined with no separator. The
        // placeholder shows until Glide has loaded the image, which goes through CircleTransform.
        Glide.with(context).load(Uri.parse(image_url + item.getPicture())).transform(new CircleTransform(context)).placeholder(R.drawable.user_pic).into(row.picture);
        // Each bind sets a new listener, which replaces the previous one, so a recycled row opens
        // the trip it currently shows.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TripDetailsActivity.class);
                // The whole item goes into the intent, so its type has to fit one of Intent's
                // putExtra overloads, such as Serializable or Parcelable.
                intent.putExtra("items", item);
                intent.putExtra("image_url", image_url);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Finds the row's views once, when the row is made, so later binds do not search the layout
     * again.
     */
    class TripHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView name, date, source, destination, fare;

        TripHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.img_passenger_dp);
            name = view.findViewById(R.id.tv_passenger_name);
            date = view.findViewById(R.id.tv_trip_date);
            source = view.findViewById(R.id.tv_source);
            destination = view.findViewById(R.id.tv_destination);
            fare = view.findViewById(R.id.tv_total_fare);
        }
    }
}
