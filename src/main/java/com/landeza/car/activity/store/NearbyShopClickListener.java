/*
 * Click handler for StorePopupWindow's rl_nearby_shop row. It logs two points, reports key "2"
 * with a null value through the popup's callback, and then dismisses the popup.
 */
package com.landeza.car.activity.store;

import android.view.View;

import com.landeza.car.callback.StringKeyValueCallback;
import com.landeza.car.util.NetUtils;

class NearbyShopClickListener implements View.OnClickListener {

    final StorePopupWindow popup;

    final StringKeyValueCallback callback;

    NearbyShopClickListener(StorePopupWindow pop,
            StringKeyValueCallback stringCallback) {
        popup = pop;
        callback = stringCallback;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("163-8");
        NetUtils.logPoint("164-6");
        callback.onKeyValueChosen("2", null);
        popup.dismiss();
    }

}
