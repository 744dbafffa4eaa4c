/*
 * Turns a JSON reply with a "rows" array into the shared KeyValue option list, with an "all" entry
 * placed first. It then sends message 5 to SplashActivity's handler so the stored selection can be
 * picked. The indexed callback instead sends message 3, which moves on to the next screen.
 */
package com.landeza.car.activity;

import com.google.gson.Gson;
import com.landeza.car.action.Constant;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityListCallback implements TextSelectCallback {
    final SplashActivity activity;

    CityListCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject object = new JSONObject(text);
            JSONArray jsonArray = object.getJSONArray("rows");
            Gson gson = new Gson();
            // Runs only after "rows" has been found, so a JSONException from a missing array
            // leaves the old options unchanged.
            SplashActivity.keyValueOptions.clear();
            SplashActivity.keyValueOptions.add(new KeyValue("all", "全部"));

            List<KeyValue> keyValues = gson.fromJson(jsonArray.toString(), new CityListTypeToken(this).getType());
            SplashActivity.keyValueOptions.addAll(keyValues);
            Constant.keyValueList = SplashActivity.keyValueOptions;
            activity.handler.sendEmptyMessage(5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int which, String text) {
        activity.handler.sendEmptyMessage(3);
    }
}
