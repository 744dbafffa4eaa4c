package com.landeza.car.activity.car;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.CommonUtils;

import org.json.JSONObject;

/**
 * 设置默认车辆后回调: result.isSuccess == 1 switches the fragment to the chosen car.
 */
class DefaultCarCallback implements TextSelectCallback {
    final CarFargment fragment;
    final MemberCar car;

    DefaultCarCallback(CarFargment fragment, MemberCar car) {
        this.fragment = fragment;
        this.car = car;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject object = new JSONObject(text);
            if (object.getJSONObject("result").getInt("isSuccess") == 1) {
                CommonUtils.sendRefreshBroadcasts(fragment.context);//刷新广播
                fragment.switchCar(car);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(fragment.context, "切换车辆失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        fragment.showNetErrorToast();
    }
}
