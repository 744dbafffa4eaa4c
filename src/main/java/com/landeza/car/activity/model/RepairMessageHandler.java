/*
 * Applies updates to the repair screen on the handler's thread. VouchersCallback2 sends 1 after
 * vouchers load, RepairListCallback sends 4 after catalogs load, and LastDataCallback2 sends 5
 * after the last record loads. Codes 2 and 3 carry a chosen index in msg.obj.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.LastData;

class RepairMessageHandler extends Handler {
    final RepairActivity activity;

    RepairMessageHandler(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // With no vouchers, the content layout keeps its current visibility and the coupon
                // text is left untouched. This branch relies on couponNames having an entry
                // whenever rowNum is positive, since index 0 is read.
                if (activity.vouchers.rowNum > 0) {
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    // A new shop's coupons start at the first, as the picker does; the index
                    // picked at the previous shop may be past this shop's list.
                    activity.couponIndex = 0;
                    activity.datePopup.setItems(activity.couponNames, 0);
                    activity.timeButton.setText(activity.couponNames.get(activity.couponIndex));
                }
                break;
            case 2:
                // msg.obj must be a non-null Integer within the range of couponNames; otherwise
                // the unboxing or the get throws.
                activity.couponIndex = (Integer) msg.obj;
                activity.timeButton.setText(activity.couponNames.get(activity.couponIndex));
                break;
            case 3:
                // The same rule holds here: msg.obj must be a valid index into typeNames.
                activity.catalogIndex = (Integer) msg.obj;
                activity.orderTypeView.setText(activity.typeNames.get(activity.catalogIndex));
                break;
            case 4:
                // Fills the type popup with the freshly built names and preselects the first one.
                activity.typePopup.setItems(activity.typeNames, 0);
                break;
            case 5:
                // Only the first maintenance record, rows.get(0), is used. Each field stays as it
                // is when its value is missing or empty.
                if (activity.lastData != null) {
                    if (!TextUtils.isEmpty(activity.lastData.lastitem)) {
                        activity.plateView.setText(activity.lastData.lastitem);
                    }
                    if (activity.lastData.rows != null && activity.lastData.rows.size() > 0) {
                        LastData.MainTenance tenance = activity.lastData.rows.get(0);
                        if (tenance.outDate != null && !TextUtils.isEmpty(tenance.outDate.time)) {
                            activity.carView.setText(CommonUtils.formatDate(tenance.outDate.time));
                        }
                    }
                }
                break;

            default:

                break;
        }
    }
}
