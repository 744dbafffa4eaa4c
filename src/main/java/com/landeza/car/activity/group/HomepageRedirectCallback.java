/*
 * Opens a user's homepage from a server reply for AskAddTagsActivity. After it closes the loading
 * dialog, it reads "msg" as a role code and "result" as JSON. Code "0" decodes a UserIndex and
 * starts UserHomepageActivity. Codes "1" and "3" decode a MasterIndex and start
 * MasterHomepageActivity with from set to 1. Any other code opens nothing.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;

import org.json.JSONObject;

class HomepageRedirectCallback implements TextSelectCallback{

    final AskAddTagsActivity askAddTagsActivity;

    HomepageRedirectCallback(AskAddTagsActivity activity) {
        this.askAddTagsActivity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        askAddTagsActivity.closeLoadingDialog();
        try {
            JSONObject object = new JSONObject(result);
            String msg = object.getString("msg");
            String typeObject = object.getString("result");
            Gson gson = new Gson();
            if ("0".equals(msg)) {
                // The decoded index is stored on the activity as well as being passed on, so the
                // activity keeps the last one opened.
                askAddTagsActivity.userIndex = gson.fromJson(typeObject,
                        new UserIndexTypeToken(this).getType());
                Intent intent = new Intent(askAddTagsActivity.context,UserHomepageActivity.class);
                Bundle bundle = new Bundle();
                // UserIndex goes into the intent as the Serializable extra "userIndex"; the master
                // branch uses "masterIndex" plus the int extra "from".
                bundle.putSerializable("userIndex", askAddTagsActivity.userIndex);
                intent.putExtras(bundle);
                askAddTagsActivity.context.startActivity(intent);
            }
            else if ("1".equals(msg) || "3".equals(msg)) {
                askAddTagsActivity.masterIndex = gson.fromJson(typeObject,
                        new MasterIndexTypeToken(this).getType());
                Intent intent = new Intent(askAddTagsActivity.context,MasterHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("masterIndex", askAddTagsActivity.masterIndex);
                bundle.putInt("from", 1);
                intent.putExtras(bundle);
                askAddTagsActivity.context.startActivity(intent);
            }
        }
        catch (Exception e) {
            // A reply that is not JSON, or lacks "msg" or "result", is only printed and no page
            // opens.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String result) {
        // The error callback just closes the dialog; nothing is shown to the user.
        askAddTagsActivity.closeLoadingDialog();
    }
}
