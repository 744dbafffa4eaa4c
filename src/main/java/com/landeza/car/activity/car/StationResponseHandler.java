/*
 * Loads recently used gas stations for OilStationActivity. When the code is "s_ok" and a non-empty
 * "result" exists, that string is deserialized with Gson into activity.lastStations. Handler
 * message 0 is sent only if the list has entries.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class StationResponseHandler implements TextSelectCallback {
    final OilStationActivity activity;

    StationResponseHandler(OilStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // A reply without "code" throws here and is only logged.
            if ("s_ok".equals(obj.getString("code")) && obj.has("result")) {
                // An empty result string leaves lastStations unchanged and sends no message.
                if (TextUtils.isEmpty(obj.getString("result"))) {
                } else {
                    Type type = new LastOilStationListToken(this).getType();
                    // getString returns an array as its JSON text, which Gson then parses into the
                    // typed list.
                    activity.lastStations = App.getGson().fromJson(obj.getString("result"), type);
                    if (activity.lastStations != null && activity.lastStations.size() > 0) {
                        activity.handler.sendEmptyMessage(0);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Transport failures are ignored, leaving lastStations as it was.
     */
    @Override
    public void onIndexedTextSelected(int position, String response) {

    }
}
