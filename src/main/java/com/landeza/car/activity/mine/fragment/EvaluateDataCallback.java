package com.landeza.car.activity.mine.fragment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

/**
 * Parses the maintenance reply into the fragment and signals its handler: 0 after a successful
 * parse, 1 from onIndexedTextSelected or a malformed reply.
 */
class EvaluateDataCallback implements TextSelectCallback {
    final EvaluateFragment fragment;

    EvaluateDataCallback(EvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String in) {
        // Closed before parsing, so a malformed reply still dismisses the dialog.
        this.fragment.closeLoadingDialog();
        try {
            JSONObject jsonObject = new JSONObject(in);
            String code = jsonObject.getString("code");
            // Any code other than "s_ok" sends no message and keeps the old list; a JSONException
            // sends 1.
            if ("s_ok".equals(code)) {
                JSONArray array = jsonObject.getJSONObject("result").getJSONArray("maintenances");
                Gson gson = new Gson();
                this.fragment.maintenances = (List) gson.fromJson(array.toString(), new EvaluateTypeToken(this).getType());
                this.fragment.handler.sendEmptyMessage(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.fragment.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onIndexedTextSelected(int which, String item) {
        this.fragment.handler.sendEmptyMessage(1);
        this.fragment.closeLoadingDialog();
    }
}
