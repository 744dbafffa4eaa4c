/*
 * Handles a tap on an open slot's booking button by passing the slot's start and end times, cut to
 * their first five characters, to the adapter's timeCallback with an empty third argument.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.text.TextUtils;
import android.view.View;

import com.landeza.car.entitys.MaintenanceDiscount.ShopTimeDiscountListBean;

class TimeSlotClickListener implements View.OnClickListener {
    final TimeSlotAdapter adapter;
    final ShopTimeDiscountListBean bean;

    TimeSlotClickListener(TimeSlotAdapter adapter, ShopTimeDiscountListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // This is the same trimming as in TimeSlotAdapter.getView, so the callback gets the times
        // the row shows; 09:30:00, for example, becomes 09:30.
        String start = "", end = "";
        if (!TextUtils.isEmpty(bean.getStartTime()) && bean.getStartTime().length() > 5) {
            start = bean.getStartTime().substring(0, 5);
        } else {
            start = bean.getStartTime();
        }
        if (!TextUtils.isEmpty(bean.getEndTime()) && bean.getEndTime().length() > 5) {
            end = bean.getEndTime().substring(0, 5);
        } else {
            end = bean.getEndTime();
        }

        adapter.timeCallback.setTime(start, end, "");
    }
}
