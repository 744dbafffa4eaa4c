/*
 * Click handler for StorePopupWindow's rl_nearby_staff row. It logs two points, reports key "1"
 * with a null value through the popup's callback, and then dismisses the popup.
 */
package com.landeza.car.activity.store;

import android.view.View;

import com.landeza.car.callback.StringKeyValueCallback;
import com.landeza.car.util.NetUtils;

class NearbyStaffClickListener implements View.OnClickListener {

    final StorePopupWindow popup;

    final StringKeyValueCallback callback;

    NearbyStaffClickListener(StorePopupWindow pop,
            StringKeyValueCallback stringCallback) {
        popup = pop;
        callback = stringCallback;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("163-7");
        NetUtils.logPoint("164-5");
        callback.onKeyValueChosen("1", null);
        popup.dismiss();
    }

}
