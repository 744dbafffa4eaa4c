/*
 * Handles the server reply to a member profile lookup. It parses the JSON and, depending on the
 * msg code, decodes the result into a UserIndex or a MasterIndex. The decoded object is stored on
 * the adapter, reached through the click listener. The user or master homepage is then started
 * with that object as a serializable extra. Any other msg code opens no screen.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import org.json.JSONObject;

class MemberInfoCallback implements TextSelectCallback {
    final MemberClickListener clickListener;

    MemberInfoCallback(final MemberClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onIndexedTextSelected(int index, String userData) {

    }

    @Override
    public void onTextSelected(String userData) {
        try {
            Logger.logHttp(userData);
            JSONObject json = new JSONObject(userData);
            String msg = json.getString("msg");
            String jsonData = json.getString("result");
            Gson gson = new Gson();
            // msg "0" is decoded as a UserIndex, and "1" or "3" as a MasterIndex. Any other value,
            // such as "2", starts nothing.
            if ("0".equals(msg)) {
                // The parsed object is kept on the adapter and also placed in the Intent bundle,
                // so the homepage gets a serialized copy under "userIndex".
                clickListener.adapter.userIndex = gson.fromJson(jsonData,
                        new UserIndexTypeToken3(this).getType());
                Intent intent = new Intent(clickListener.adapter.context,
                        UserHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userIndex",
                        clickListener.adapter.userIndex);
                intent.putExtras(bundle);
                clickListener.adapter.context.startActivity(intent);
            } else if ("1".equals(msg) || "3".equals(msg)) {
                clickListener.adapter.masterIndex = gson.fromJson(jsonData,
                        new MasterIndexTypeToken3(this).getType());
                Intent intent = new Intent(clickListener.adapter.context,
                        MasterHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("masterIndex",
                        clickListener.adapter.masterIndex);
                intent.putExtras(bundle);
                clickListener.adapter.context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
