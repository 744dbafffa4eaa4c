/*
 * Parses the "rows" array of a JSON reply into the fragment's districts list, then posts what 4 so
 * ChuxianMessageHandler rebuilds the district popup.
 */
package com.landeza.car.activity.menu.fragment;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChuxianListCallback implements TextSelectCallback {
    final ChuxianFragment fragment;

    ChuxianListCallback(ChuxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            JSONArray jsonArray = jsonObject.getJSONArray("rows");
            Gson gson = new Gson();
            // Round-tripping the array through toString lets Gson build the KeyValue list. A JSON
            // error is only logged and no message is posted.
            fragment.districts = gson.fromJson(jsonArray.toString(), new ChuxianKeyValueListToken(this).getType());

            // 选择区
            fragment.handler.sendEmptyMessage(4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
