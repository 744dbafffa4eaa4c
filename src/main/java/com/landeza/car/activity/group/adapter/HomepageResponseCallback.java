/*
 * Receives the member question index reply started by FollowClickListener, parses it with org.json
 * and Gson, and opens a homepage activity. The msg value chooses between UserHomepageActivity and
 * MasterHomepageActivity. The parsed object is first stored on the owning
 * CommunityQuestionAdapter, then passed as a serializable extra, and that adapter's context starts
 * the activity.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import org.json.JSONObject;

class HomepageResponseCallback implements TextSelectCallback {
    final FollowClickListener parent;

    HomepageResponseCallback(FollowClickListener followClickListener) {
        this.parent = followClickListener;
    }

    /**
     * Left empty, so a reply delivered through this method opens nothing.
     */
    @Override
    public void onIndexedTextSelected(int code, String message) {
    }

    @Override
    public void onTextSelected(String response) {
        // Any failure, such as malformed JSON, a missing msg or result key, or a Gson error, is
        // caught and printed, and no activity starts.
        try {
            Logger.logHttp(response);
            JSONObject json = new JSONObject(response);
            String msg = json.getString("msg");
            String result = json.getString("result");
            // Any msg other than "0", "1" or "3" matches neither branch, so nothing opens.
            Gson gson = new Gson();
            // "0" opens a user homepage, "1" or "3" a master homepage
            if ("0".equals(msg)) {
                parent.owner.userIndex = gson.fromJson(result, new UserIndexTypeToken(this).getType());
                Intent intent = new Intent(parent.owner.context, UserHomepageActivity.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("userIndex", parent.owner.userIndex);
                intent.putExtras(bundle);
                parent.owner.context.startActivity(intent);
            } else if ("1".equals(msg) || "3".equals(msg)) {
                parent.owner.masterIndex = gson.fromJson(result, new MasterIndexTypeToken(this).getType());
                Intent intent = new Intent(parent.owner.context, MasterHomepageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("masterIndex", parent.owner.masterIndex);
                // Only the master homepage receives the extra "from" set to 1.
                bundle.putInt("from", 1);
                intent.putExtras(bundle);
                parent.owner.context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
