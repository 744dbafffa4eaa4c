/*
 * Handles the reply after the mileage value is changed on PersonalActivity, closing the loading
 * dialog before either outcome. A rows value of "success" shows the stored mileage in mileageView
 * and reloads member info. Any other rows value, a parse error or the indexed callback ends in the
 * failure toast.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class NicknameUpdateCallback implements TextSelectCallback {

    final PersonalActivity activity;
    /**
     * The value sent with the request, shown only once the server confirms it.
     */
    final String mileage;

    NicknameUpdateCallback(PersonalActivity personalActivity, String string) {
        this.activity = personalActivity;
        this.mileage = string;
    }

    @Override
    public void onTextSelected(String responseText) {
        activity.closeLoadingDialog();
        try {
            JSONObject result = new JSONObject(responseText);// 返回数据
            // A reply without rows throws here and lands in the failure branch below.
            String rows = result.getString("rows");
            if ("success".equals(rows)) {
                Toast.makeText(activity.mContext, "修改成功",
                        Toast.LENGTH_SHORT).show();
                activity.mileageView.setText(mileage);
                activity.loadMemberInfo();
                activity.refreshInfo();
            } else {
                Toast.makeText(activity.mContext, "修改失败",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, "修改失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String responseText) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, "修改失败",
                Toast.LENGTH_SHORT).show();
    }
}
