/*
 * Handles the profile lookup response that an avatar tap starts. It parses the JSON body, reads
 * "msg" and "result", and chooses a homepage by msg. "0" turns result into a UserIndex and opens
 * the user homepage. "1" or "3" turns it into a MasterIndex and opens the master homepage with
 * from=1. Any other msg opens nothing.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;

import org.json.JSONObject;

class UserInfoCallback implements TextSelectCallback {

    final UserInfoClickListener outerListener;

    UserInfoCallback(UserInfoClickListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onTextSelected(String content) {
        // A parse failure or a missing key (getString throws JSONException) is only printed, so
        // the tap then has no visible effect.
        try {
            Logger.logHttp(content);
            JSONObject result = new JSONObject(content);
            String msg = result.getString("msg");
            // Android's getString coerces a nested object to its JSON text, which Gson then
            // parses.
            String data = result.getString("result");
            Gson gson = new Gson();
            if ("0".equals(msg)) {
                // The parsed profile is also stored on the adapter, replacing any earlier one,
                // before being passed in the bundle.
                outerListener.adapter.userIndex = (UserIndex) gson.fromJson(data, new UserIndexTypeToken(this).getType());
                Intent intent = new Intent(outerListener.adapter.context, UserHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userIndex", outerListener.adapter.userIndex);
                intent.putExtras(bundle);
                outerListener.adapter.context.startActivity(intent);
            } else if ("1".equals(msg) || "3".equals(msg)) {
                outerListener.adapter.masterIndex = (MasterIndex) gson.fromJson(data, new MasterIndexTypeToken(this).getType());
                Intent intent = new Intent(outerListener.adapter.context, MasterHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("masterIndex", outerListener.adapter.masterIndex);
                bundle.putInt("from",1);
                intent.putExtras(bundle);
                outerListener.adapter.context.startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Left empty, so an indexed selection has no effect.
     */
    @Override
    public void onIndexedTextSelected(int index, String content) {

    }
}
