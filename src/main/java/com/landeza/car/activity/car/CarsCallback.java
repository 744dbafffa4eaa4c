package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新读取的会员资料（"member" 的第一条）存入 App.userInfo，再按新资料检查提示信息
 */
class CarsCallback implements TextSelectCallback {
    final CarActivity activity;

    CarsCallback(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject member = new JSONObject(text).getJSONArray("member").getJSONObject(0);
            App.userInfo = new Gson().fromJson(member.toString(), UserInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (activity.carData != null) {
            activity.showTips();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
