/*
 * Opens the tapped discount in WebViewActivity, passing its url and title as the url and titleName
 * extras, after logging a tracking point.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.activity.menu.WebViewActivity;
import com.landeza.car.util.NetUtils;

class DiscountItemClickListener implements AdapterView.OnItemClickListener {
    final DiscountActivity activity;

    DiscountItemClickListener(DiscountActivity discountActivity) {
        this.activity = discountActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        NetUtils.logPoint("131-2");

        Intent intent = new Intent(activity.mContext,
                WebViewActivity.class);
        // position is used directly as an index into activity.discounts, so the adapter's rows
        // must be in the same order as that list.
        intent.putExtra("url", activity.discounts.get(position).getUrl());
        intent.putExtra("titleName", activity.discounts
                .get(position).getTitle());
        activity.startActivity(intent);
    }
}
