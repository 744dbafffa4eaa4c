/*
 * Processes the member-car list response for StoreReserveActivity, and both paths first hide the
 * loading indicator. On s_ok the cars are decoded, saved through MemberCarHelper and passed to
 * pickDefaultCar, and then message 0 goes to uiHandler. Any other code, bad JSON or the index path
 * sends message 3 instead.
 */
package com.landeza.car.activity.store;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.MemberCar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberCarCallback implements TextSelectCallback {
    final StoreReserveActivity activity;

    MemberCarCallback(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedTextSelected(int index, String message) {
        activity.hideLoading();
        activity.uiHandler.sendEmptyMessage(3);
        activity.showToast(message);
    }

    @Override
    public void onTextSelected(String text) {
        activity.hideLoading();
        List<MemberCar> carDatas = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(text);
            if ("s_ok".equals(json.getString("code"))) {
                // When msg holds the no-vehicles text, an empty list is saved so that stored cars
                // are cleared. No default car is picked and no message is sent.
                if ("暂无任何车辆".equals(json.getString("msg"))) {
                    carDatas.clear();
                    MemberCarHelper.saveMemberCarList(carDatas);
                } else {
                    JSONArray jsonArray = json.getJSONArray("result");
                    // Gson needs MemberCarTypeToken to recover List<MemberCar>. If result is not a
                    // JSON array, getJSONArray throws and message 3 follows.
                    carDatas = (List) App.getGson().fromJson(jsonArray.toString(), new MemberCarTypeToken(this).getType());
                    MemberCarHelper.saveMemberCarList(carDatas);
                    activity.pickDefaultCar(carDatas);
                    activity.uiHandler.sendEmptyMessage(0);
                }
            } else {
                activity.uiHandler.sendEmptyMessage(3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.uiHandler.sendEmptyMessage(3);
        }
    }
}
