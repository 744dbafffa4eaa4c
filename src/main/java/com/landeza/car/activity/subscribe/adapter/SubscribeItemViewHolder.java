/*
 * RecyclerView holder for one row that shows an icon, a title, a remark, a time value and a
 * store's address, phone, distance and price. It resolves these views and the row's three section
 * layouts once, in the constructor.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.car.R;

class SubscribeItemViewHolder extends RecyclerView.ViewHolder {
    ImageView iconImage;
    TextView titleText;
    TextView subtitleText;
    TextView valueText;
    LinearLayout firstLayout;
    LinearLayout secondLayout;
    LinearLayout thirdLayout;
    TextView addressText;
    TextView phoneText;
    TextView distanceText;
    TextView priceText;

    public SubscribeItemViewHolder(View itemView) {
        super(itemView);
        iconImage = (ImageView) itemView.findViewById(R.id.sub_subscribe_icon);
        titleText = (TextView) itemView.findViewById(R.id.store_name);
        // The three section layouts are held as plain containers. The text inside them is reached
        // through the separate TextView fields.
        firstLayout = (LinearLayout) itemView.findViewById(R.id.first_layout);
        secondLayout = (LinearLayout) itemView.findViewById(R.id.second_layout);
        thirdLayout = (LinearLayout) itemView.findViewById(R.id.sub_subscribe_third_layout);
        subtitleText = (TextView) itemView.findViewById(R.id.remark_txt);
        valueText = (TextView) itemView.findViewById(R.id.sub_subscribe_time_text);

        // The store detail views are looked up from the same itemView. If the inflated layout
        // lacks one of these ids, that field stays null and fails only when it is used.
        addressText = (TextView) itemView.findViewById(R.id.store_address);
        phoneText = (TextView) itemView.findViewById(R.id.store_phone);
        distanceText = (TextView) itemView.findViewById(R.id.store_distance);
        priceText = (TextView) itemView.findViewById(R.id.sub_subscribe_price);
    }
}
