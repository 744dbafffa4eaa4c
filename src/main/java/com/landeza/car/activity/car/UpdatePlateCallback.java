/*
 * Handles the plate update reply: a true "success" copies the activity's plateNumber into
 * App.userInfo, refetches the cars and shows a success toast; anything else shows a failure toast.
 */
package com.landeza.car.activity.car;

import android.widget.Toast;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车牌修改结果：成功（success 为 true）时记下新车牌并重新读取车辆
 */
class UpdatePlateCallback implements TextSelectCallback {
    final CarActivity activity;

    UpdatePlateCallback(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        boolean saved;
        try {
            // optBoolean gives false when success is missing or not a boolean, so such a reply
            // counts as a failure; only unparsable text ends silently.
            saved = new JSONObject(text).optBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (saved) {
            App.userInfo.plateno = activity.plateNumber;
            activity.requestCars();
            Toast.makeText(activity.mContext, "车牌修改成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.mContext, "车牌修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
