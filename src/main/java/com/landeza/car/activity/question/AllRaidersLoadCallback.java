/*
 * Parses a server reply into the activity's list of all raiders categories. When the activity
 * already holds a raider id, it also picks the matching entry as the selected part. A reply whose
 * code is not s_ok leaves the activity untouched, and a malformed reply is only logged.
 */
package com.landeza.car.activity.question;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.entitys.AllRaiders;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AllRaidersLoadCallback implements TextSelectCallback {
    final RaidersItemListActivity activity;

    AllRaidersLoadCallback(RaidersItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String resultString) {
        try {
            JSONObject resultObject = new JSONObject(resultString);
            String code = resultObject.getString("code");

            if (TextUtils.equals("s_ok", code)) {
                Gson gson = App.getGson();
                String json = resultObject.getString("result");
                // The token subclass carries the full List<AllRaiders> type, which a plain
                // List.class would lose to erasure.
                activity.raiders = gson.fromJson(json, new AllRaidersListToken(this).getType());

                // A null or empty raiderId skips the search, so selectedPart keeps its earlier
                // value; otherwise the first entry with a matching id wins, and no match also
                // leaves selectedPart unchanged.
                if (!TextUtils.isEmpty(activity.raiderId)) {
                    for (AllRaiders part : activity.raiders) {
                        if (TextUtils.equals(activity.raiderId, part.id)) {
                            activity.selectedPart = part;
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so this path changes no activity state.
     */
    @Override
    public void onIndexedTextSelected(int index, String resultString) {

    }
}
