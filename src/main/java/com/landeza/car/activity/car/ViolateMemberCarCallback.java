/*
 * Reacts to a car picked from the member car list. Picking the car already shown does nothing. A
 * different car with no chassis number, engine number or plate gets a dialog offering to complete
 * them. Otherwise that car becomes current, pageNum resets to 0 and loading restarts.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;

import com.landeza.car.callback.MemberCarUpdateCallback;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;

class ViolateMemberCarCallback implements MemberCarUpdateCallback {
    final ViolateRegulationActivity activity;

    ViolateMemberCarCallback(ViolateRegulationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onMemberCarUpdated(MemberCar car) {
        // Ids are compared, not objects, so a refreshed copy of the current car is also ignored.
        if (!car.getCarId().equals(activity.currentCar.getCarId())) {
            NetUtils.logPoint("205-2");
            if (TextUtils.isEmpty(car.getUserChassisno())
                    || TextUtils.isEmpty(car.getUserEngineno())
                    || TextUtils.isEmpty(car.getPlate())) {
                DialogFactory.createStyle1Dialog(activity,
                        "无法查询违章",
                        "车辆信息缺失，车牌号、发动机号、车架号不能为空",
                        "取消", "立即补全",
                        new CompleteInfoDialogCallback(ViolateMemberCarCallback.this, car))
                    .show();
            } else {
                activity.currentCar = car;
                activity.pageNum = 0;
                activity.loadCar();
            }
        }
    }
}
