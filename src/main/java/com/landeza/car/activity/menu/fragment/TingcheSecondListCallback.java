package com.landeza.car.activity.menu.fragment;

import java.util.List;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TingcheSecondListCallback implements TextSelectCallback {
    final TingcheFragment fragment;

    TingcheSecondListCallback(TingcheFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces cityItems with the reply's "rows" and then posts message 3. Malformed JSON or a
     * missing "rows" is only printed, and the old list stays.
     */
    @Override
    public void onTextSelected(String result) {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
            JSONArray rows = json.getJSONArray("rows");
            Gson gson = new Gson();
            this.fragment.cityItems = (List) gson.fromJson(rows.toString(), new TingcheSecondListToken(this).getType());
            this.fragment.handler.sendEmptyMessage(3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int position, String result) {
    }
}
