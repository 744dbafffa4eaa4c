package com.landeza.car.activity.car;

import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆检测指数回调: keeps the index in the fragment and in the car's prefs, then posts message 10
 * with the request type in arg1 (5 is a plain load, which does not restart the text animation).
 */
class DetectionIndexCallback implements TextSelectCallback {
    final CarFargment fragment;
    final int what;

    DetectionIndexCallback(CarFargment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject object = new JSONObject(text);
            if (TextUtils.equals("s_ok", object.getString("code")) && object.has("result")
                    && !TextUtils.isEmpty(object.getString("result"))) {
                fragment.indexInfo = App.getGson().fromJson(object.getString("result"), IndexInfo.class);
                fragment.checkStatus = fragment.indexInfo.getStatus();
                fragment.evaluatingMsg = fragment.indexInfo.getEvaluatingMsg();
                fragment.linkUrl = fragment.indexInfo.getUrl();
                CommonUtils.saveToPrefs(fragment.memberCar.getCarId(), fragment.indexInfo, "IndexInfo");
                Message message = Message.obtain();
                message.what = 10;
                message.arg1 = what;
                fragment.uiHandler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
