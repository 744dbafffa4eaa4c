/*
 * Turns the member query reply into the next step of a plate change: a positive
 * residualUpdatePlatNo opens the confirm dialog showing that count, and zero or less shows a toast
 * instead.
 */
package com.landeza.car.activity.car;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 剩余车牌修改次数：还有次数时弹出确认框（确认后 updateCarPlate），没有时提示
 */
class MemberQueryCallback implements TextSelectCallback {
    final CarActivity activity;

    MemberQueryCallback(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            // A missing or non-numeric count throws here and ends in the catch, so the user then
            // sees neither a dialog nor a toast.
            int left = new JSONObject(text).getInt("residualUpdatePlatNo");
            if (left > 0) {
                activity.showMessageDialog("您还剩余" + left + "次修改车牌机会，点击确定确认修改！");
            } else {
                Toast.makeText(activity.mContext, "车牌号只可修改3次，您已经修改过3次", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
