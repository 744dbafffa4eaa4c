/*
 * Parses the "rows" array of a JSON reply into districtItems of WeizhangFragment through Gson and
 * WeizhangThirdListToken, then posts message 4 to the fragment's handler.
 */
package com.landeza.car.activity.menu.fragment;

import java.util.List;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeizhangThirdListCallback implements TextSelectCallback {
    final WeizhangFragment fragment;

    WeizhangThirdListCallback(WeizhangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String result) {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
            JSONArray rows = json.getJSONArray("rows");
            Gson gson = new Gson();
            this.fragment.districtItems = (List) gson.fromJson(rows.toString(), new WeizhangThirdListToken(this).getType());
            // districtItems is assigned before the message goes out, so the handler reads the new
            // list; on a JSONException neither happens and the old list stays.
            this.fragment.handler.sendEmptyMessage(4);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String result) {

    }
}
