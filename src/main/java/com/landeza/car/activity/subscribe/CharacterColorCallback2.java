/*
 * Parses the reply that carries the pay notice texts and their colors. It stores the result on the
 * order screen as characterColor and posts handler message 0, which rebuilds the notice rows at
 * the bottom of the screen.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.entitys.PayCharacterColor;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CharacterColorCallback2 implements TextSelectCallback {
    final SubscribeOrderMainActivity activity;

    CharacterColorCallback2(SubscribeOrderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            JSONObject result = new JSONObject(response);
            // Only a code of s_ok counts. Any other code leaves characterColor as it was and posts
            // nothing.
            boolean success = TextUtils.equals("s_ok", result.getString("code"));
            if (success) {
                activity.characterColor = App.getGson().fromJson(result.getString("result"), PayCharacterColor.class);
                if (activity.characterColor != null) {
                    activity.handler.sendEmptyMessage(0);
                }
            }
        } catch (JSONException e) {
            // A JSONException is only logged, so the notices stay as last drawn.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {

    }
}
