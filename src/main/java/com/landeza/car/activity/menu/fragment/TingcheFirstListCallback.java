package com.landeza.car.activity.menu.fragment;

import java.util.List;

import com.google.gson.k;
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
            k gson = new k();
            this.fragment.provinceItems = (List) gson.a(rows.toString(), new TingcheFirstListToken(this).b());
            this.fragment.handler.sendEmptyMessage(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onIndexedTextSelected(int position, String result) {
    }
}
