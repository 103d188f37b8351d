/*
 * Feeds a list view from a list of admin notification items. A row layout is inflated only when no
 * recycled row is offered, and then the item's three texts are written into it.
 */
package com.dalnotec.driver.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnotec.driver.R;
import com.dalnotec.driver.view.model.NotificationModel;

import java.util.List;

/**
 * Admin notifications, one row each with title, message and date.
 */
public class NotificationAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept by reference, so items the caller adds to it show up once the list view is
     * told its data changed.
     */
    private List<NotificationModel.Data.Items> items;

    public NotificationAdapter(Context context, List<NotificationModel.Data.Items> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_notification, parent, false);
        }
        // All three texts are set on every call, for new and recycled rows alike, so a reused row
        // never keeps the previous item's values.
        NotificationModel.Data.Items item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_message)).setText(item.getMessage());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(item.getCreated_at());
        return convertView;
    }
}
