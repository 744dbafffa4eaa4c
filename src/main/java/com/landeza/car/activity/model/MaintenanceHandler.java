/*
 * Updates MaintenanceActivity views from messages. Message 0 fills the remark line with the part
 * names, or, when there are none, shows an orange prompt that opens the check flow when tapped.
 * Message 1 shows the coupon row. Message 2 applies a coupon index the user picked. Message 5
 * shows the last maintenance item and date.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.R;
import com.landeza.car.entitys.LastData;
import com.landeza.car.util.CommonUtils;

class MaintenanceHandler extends Handler {
    final MaintenanceActivity activity;

    MaintenanceHandler(MaintenanceActivity car) {
        this.activity = car;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String detecionText = activity.partNamesText();
                if (TextUtils.isEmpty(detecionText)) {
                    activity.remarkView.setText("马上评测车况，预测保养配件");
                    activity.remarkView.setTextColor(activity.mContext.getResources().getColor(R.color.text_orange));
                    // Only the empty case attaches the check listener here, so a remark that lists
                    // part names gets no click handler from this code.
                    activity.remarkView.setOnClickListener(new MaintenanceCheckClickListener(this));
                } else {
                    activity.remarkView.setText(detecionText);
                }
                break;

            case 1:
                // The coupon row is shown only when rowNum is positive. A new shop's coupons (loaded
                // only when a shop is picked, not on a master) start at the first, as the picker
                // does; the index picked at the previous shop may be past this shop's list.
                if (activity.vouchers.rowNum > 0) {
                    activity.couponLayout.setVisibility(View.VISIBLE);
                    activity.selectedCouponIndex = 0;
                    activity.servicePopup.setItems(activity.couponNames, 0);
                    activity.popupButton.setText(activity.couponNames.get
                            (activity.selectedCouponIndex));
                }
                break;
            case 2:
                // msg.obj must be an Integer: another type throws ClassCastException, and null
                // throws when it is unboxed.
                activity.selectedCouponIndex = (Integer) msg.obj;
                // The index is stored even when out of range and only the button update is
                // guarded; for example index 3 with two coupons keeps the old button text.
                if (activity.selectedCouponIndex < activity.couponNames.size()) {
                    activity.popupButton.setText(activity.couponNames.get
                            (activity.selectedCouponIndex));
                }

                break;
            case 5:
                // Each view is written only when its data is present, so missing data leaves the
                // previous text in place.
                if (activity.lastData != null) {
                    if (!TextUtils.isEmpty(activity.lastData.lastitem)) {
                        activity.partsView.setText(activity.lastData.lastitem);
                    }
                    if (activity.lastData.rows != null
                            && activity.lastData.rows.size() > 0) {
                        // Only the first row is used, and its out date is shown after
                        // CommonUtils.formatDate formats it.
                        LastData.MainTenance tenance = activity.lastData.rows.get(
                                0);
                        if (tenance.outDate != null
                                && !TextUtils.isEmpty(tenance.outDate.time)) {
                            activity.priceView.setText(CommonUtils.formatDate(tenance.outDate.time));
                        }
                    }
                }
                break;
        }
    }
}
