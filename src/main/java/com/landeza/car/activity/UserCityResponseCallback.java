/*
 * Handles the user's city reply and tells CityListHandler which layout to draw. A non-empty
 * "result" is cached, parsed into recentCityData and triggers message 0. An empty result, a JSON
 * error or an indexed reply triggers message 1.
 */
package com.landeza.car.activity;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.RecentCitys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用城市
 */
class UserCityResponseCallback implements TextSelectCallback {
    final ChooseCityActivity activity;

    UserCityResponseCallback(ChooseCityActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see com.landeza.car.callback.TextSelectCallback#onTextSelected(java.lang.String)
     */
    @Override
    public void onTextSelected(String json) {
        try {
            JSONObject root = new JSONObject(json);
            String code = root.getString("code");
            // A code other than "s_ok" sends no message, so the city areas keep whatever they
            // showed before.
            if (TextUtils.equals(code, "s_ok")) {
                if (root.has("result") && !TextUtils.isEmpty(root.getString("result"))) {
                    activity.mSp.edit()
                                .putString("user_city", root.getString("result"))
                                .commit();
                    // recentCityData is assigned before message 0 is sent because the handler
                    // reads it when drawing.
                    activity.recentCityData = App.getGson()
                                                 .fromJson(root.getString("result"), RecentCitys.class);
                    activity.uiHandler.sendEmptyMessage(0);
                } else {
                    activity.uiHandler.sendEmptyMessage(1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON, including a missing "code", still sends message 1, so the current
            // city and the hot cities are shown.
            activity.uiHandler.sendEmptyMessage(1);
        }
    }

    /* (non-Javadoc)
     * @see com.landeza.car.callback.TextSelectCallback#onIndexedTextSelected(int, java.lang.String)
     */
    @Override
    public void onIndexedTextSelected(int index, String result) {
        activity.uiHandler.sendEmptyMessage(1);
    }
}
