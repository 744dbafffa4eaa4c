/*
 * Runs after the member car list refresh. It sends refresh broadcasts, reloads the activity's
 * carList and looks for the entry whose car id matches the car being edited. If that car has both
 * chassis and engine numbers, it opens ViolateRegulationActivity for it and stops the search.
 * Otherwise it broadcasts a check-car intent carrying the car. The activity finishes in every
 * case.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.text.TextUtils;

import com.landeza.car.activity.car.ViolateRegulationActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.MemberCar;

class CarListRequestCallback implements TextSelectCallback {
    final UpdateCarInfoHandler handler;

    CarListRequestCallback(UpdateCarInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTextSelected(String result) {
        CommonUtils.sendRefreshBroadcasts(handler.activity.activityContext);
        // The reloaded list replaces carList, so later reads in the activity see the refreshed
        // entries.
        handler.activity.carList = MemberCarHelper.getMemberCarList();
        for (MemberCar carTemp : handler.activity.carList) {
            // Each entry's getCarId() must be non-null, or equals throws.
            if (carTemp.getCarId().equals(handler.activity.memberCar.getCarId())) {
                if (!TextUtils.isEmpty(carTemp.getUserChassisno())
                        && !TextUtils.isEmpty(carTemp.getUserEngineno())) {
                    final Intent ViolateIntent = new Intent(handler.activity,
                            ViolateRegulationActivity.class);
                    ViolateIntent.putExtra("memberCar", carTemp);
                    handler.activity.startActivity(ViolateIntent);
                    break;
                } else {
                    Intent carWeiZhangCheckIntent = new Intent("com.landeza.car.activity.car.CheckCarActivity");
                    carWeiZhangCheckIntent.putExtra("memberCar", carTemp);
                    handler.activity.sendBroadcast(carWeiZhangCheckIntent);
                }
            }
        }

        handler.activity.finish();
    }

    @Override
    public void onIndexedTextSelected(int index, String result) {

    }
}
