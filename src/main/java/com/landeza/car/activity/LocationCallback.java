/*
 * Fills the location label after a location attempt. Confirm looks up the current city and cancel
 * shows a fixed city. Either way, the KeyValue goes into the label's tag for ConfirmClickListener
 * to read.
 */
package com.landeza.car.activity;

import com.landeza.car.action.Constant;
import com.landeza.car.callback.ConfirmCancelCallback;
import com.landeza.car.util.AddressHelper;
import com.landeza.car.entitys.KeyValue;

/**
 * *选择城市页面定位回调事件
 */
class LocationCallback implements ConfirmCancelCallback {
    final ChooseCityActivity activity;

    LocationCallback(ChooseCityActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.landeza.car.callback.ConfirmCancelCallback#onConfirm()
     */
    @Override
    public void onConfirm() {
        KeyValue city = AddressHelper.findCityByNameFromList(Constant.plateLetterCode, Constant.cityCode);
        // If the lookup finds nothing, the label keeps its earlier text and tag.
        if (city != null) {
            activity.locationText.setTag(city);
            activity.locationText.setText(city.name);
        }
    }

    /* (non-Javadoc)
     * @see com.landeza.car.callback.ConfirmCancelCallback#onCancel()
     */
    @Override
    public void onCancel() {
        // A fixed id and name pair is used whenever location is cancelled.
        KeyValue city = new KeyValue("23b5c0a6-61b6-4c15-885f-19cc5cdc81c0", "深圳");
        activity.locationText.setTag(city);
        activity.locationText.setText(city.name);
    }
}
