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
 * Paged trip history. A row opens TripDetailsActivity with the trip and the picture base URL; a
 * footer row with a progress bar follows the items while a further page loads.
 */
public class TripDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private Context context;
    private List<TripHistoryModel.Data.Items> items;
    private String image_url;
    private boolean isLoadingAdded = false;

    public TripDetailsAdapter(Context context, List<TripHistoryModel.Data.Items> items, String image_url) {
        this.context = context;
        this.items = items;
        this.image_url = image_url;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == LOADING) {
            return new FooterHolder(inflater.inflate(R.layout.item_loading_footer, parent, false));
        }
        return new TripHolder(inflater.inflate(R.layout.row_trip_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == LOADING) {
            return;
        }
        final TripHistoryModel.Data.Items item = items.get(position);
        TripHolder row = (TripHolder) holder;
        row.name.setText(item.getPassenger_name());
        row.date.setText(item.getRide_date_time());
        row.source.setText(item.getSource_address());
        row.destination.setText(item.getDestination_address());
        row.fare.setText(new PreferencesManager(context).getString("price_unit") + " " + item.getTotal_fare());
        Glide.with(context).load(Uri.parse(image_url + item.getPicture())).transform(new CircleTransform(context)).placeholder(R.drawable.user_pic).into(row.picture);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TripDetailsActivity.class);
                intent.putExtra("items", item);
                intent.putExtra("image_url", image_url);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadingAdded && position == items.size() ? LOADING : ITEM;
    }

    public void addAll(List<TripHistoryModel.Data.Items> list) {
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

    class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
        }
    }
}
