/*
 * Handles the server reply to a car switch. A JSON body whose result.isSuccess is 1 commits the
 * switch. Anything else calls onSwitchFailed with the car, including another value, a parse error
 * or a call through the indexed-selection path.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.MemberCar;

import org.json.JSONObject;

/**
 * 选择车辆后回调
 */
class CarSwitchCallback implements TextSelectCallback {
    final MemberCar car;
    final CarFargment fragment;

    CarSwitchCallback(CarFargment paramCarFargment, MemberCar paramMemberCar) {
        this.fragment = paramCarFargment;
        this.car = paramMemberCar;
    }

    public void onIndexedTextSelected(int paramInt, String paramString) {
    	fragment.onSwitchFailed(car);
    }

    public void onTextSelected(String paramString) {
        try {
            JSONObject localJSONObject = new JSONObject(paramString);
            if (localJSONObject.getJSONObject("result").getInt("isSuccess") == 1) {
                // loadPending is cleared first, so CarInfoChangeReceiver does nothing until
                // something such as IndexInfoCallback sets it again. The fragment and the
                // persisted default both point at the new car before message 0 is sent.
                fragment.loadPending = false;
                CommonUtils.sendRefreshBroadcasts(this.fragment.hostContext);//刷新广播
                fragment.memberCar = car;
                MemberCarHelper.setDefaultMemberCar(this.car);
                fragment.fragmentHandler.sendEmptyMessage(0);
            } else {
                fragment.onSwitchFailed(car);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
            fragment.onSwitchFailed(car);
        } 
    }
}
