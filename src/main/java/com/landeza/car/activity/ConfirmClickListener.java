/*
 * Confirms the located city. Once the location label shows a result, the KeyValue that
 * LocationCallback tagged on it is passed to selectCity.
 */
package com.landeza.car.activity;

import android.text.TextUtils;
import android.view.View;

import com.landeza.car.entitys.KeyValue;

/**
 * *城市选择页面定位确认事件
 */
class ConfirmClickListener implements View.OnClickListener {
    final ChooseCityActivity activity;

    ConfirmClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        String location = activity.locationText.getText().toString().trim();
        // Blank text after trimming, or the in-progress "定位中" text, means no city is ready, so the
        // tap is ignored.
        if (TextUtils.isEmpty(location) || location.contains("定位中")) {
            return;
        }
        KeyValue city = (KeyValue) activity.locationText.getTag();
        activity.selectCity(city);
    }
}
