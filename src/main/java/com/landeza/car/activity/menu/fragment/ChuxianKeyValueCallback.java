/*
 * Loads the accident liability options. The "rows" array of the JSON reply becomes the fragment's
 * liabilities list, and each name is appended to liabilityNames, so the two lists share positions.
 */
package com.landeza.car.activity.menu.fragment;

import android.os.Message;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.KeyValue;

import org.json.JSONException;
import org.json.JSONObject;

class ChuxianKeyValueCallback implements TextSelectCallback {
    final ChuxianFragment fragment;

    ChuxianKeyValueCallback(ChuxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            Gson gson = new Gson();
            fragment.liabilities = gson.fromJson(jsonObject.getString("rows"), new ChuxianKeyValueListTypeToken(this).getType());
            for (KeyValue kv : fragment.liabilities) {
                fragment.liabilityNames.add(kv.name);
                // Each name containing "双方" is posted as a what-9 message to preset the liability
                // field; with several matches, the last one handled wins. What 0 is queued after
                // them and fills the popup.
                if (kv.name.contains("双方")) {
                    Message message = Message.obtain();
                    message.what = 9;
                    message.obj = kv;
                    fragment.handler.sendMessage(message);
                }
            }
            fragment.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            // On a JSON error nothing is posted, so the popup is not filled.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
