/*
 * Parses the "rows" array of a JSON reply into provinceItems of TingcheFragment through Gson and
 * TingcheFirstListToken, then posts message 2 to the fragment's handler.
 */
package com.landeza.car.activity.menu.fragment;

import java.util.List;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TingcheFirstListCallback implements TextSelectCallback {
    final TingcheFragment fragment;

    TingcheFirstListCallback(TingcheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String result) {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
            JSONArray rows = json.getJSONArray("rows");
            Gson gson = new Gson();
            this.fragment.provinceItems = (List) gson.fromJson(rows.toString(), new TingcheFirstListToken(this).getType());
            // provinceItems is assigned before the message goes out, so the handler reads the new
            // list; on a JSONException neither happens and the old list stays.
            this.fragment.handler.sendEmptyMessage(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onIndexedTextSelected(int position, String result) {
    }
}
