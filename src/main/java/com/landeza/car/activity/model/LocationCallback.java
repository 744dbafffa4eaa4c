/*
 * Answers the location prompt for MaintenanceAddActivity. Confirming takes the province and city
 * from Constant and sends message 0, so the handler selects them in the loaded address list.
 * Cancelling sets fixed Guangdong and Shenzhen names and calls loadAddresses.
 */
package com.landeza.car.activity.model;

import com.landeza.car.action.Constant;
import com.landeza.car.callback.ConfirmCancelCallback;

class LocationCallback implements ConfirmCancelCallback
{
    LocationCallback(MaintenanceAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm()
    {
        activity.locationName = Constant.plateLetterCode;
        activity.cityName = Constant.cityCode;
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onCancel()
    {
        activity.locationName = "广东省";
        activity.cityName = "深圳市";
        activity.loadAddresses();
    }

    final MaintenanceAddActivity activity;
}
