/*
 * Handles a homepage lookup response. It parses the JSON, stores the parsed object on the owner of
 * the AltFollowClickListener it was built for, and opens either the user homepage or the master
 * homepage. The "msg" code picks the path. The owner's userIndex or masterIndex field is
 * overwritten on each successful parse.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.util.Logger;

import org.json.JSONObject;

    class IndexResponseHandler implements TextSelectCallback {

        final AltFollowClickListener host;

        IndexResponseHandler(AltFollowClickListener listener) {
            this.host = listener;
        }

        @Override
        public void onTextSelected(String response) {

            try {
                Logger.logHttp(response);
                // The response must carry string fields "msg" and "result". If either is missing,
                // a JSONException goes to the catch below and no screen opens.
                JSONObject object = new JSONObject(response);
                String code = object.getString("msg");
                String json = object.getString("result");
                Gson gson = new Gson();
                // A code of "0" opens the user homepage, and "1" or "3" opens the master homepage.
                // Any other code opens nothing.
                if ("0".equals(code)) {
                    // The type token subclass tells Gson to build a UserIndex from the "result"
                    // text.
                    this.host.owner.userIndex = gson.fromJson(json,
                            new UserIndexTypeToken2(this).getType());
                    Intent intent = new Intent(this.host.owner.context,
                            UserHomepageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userIndex",
                            this.host.owner.userIndex);
                    intent.putExtras(bundle);
                    this.host.owner.context.startActivity(intent);
                } else if ("1".equals(code) || "3".equals(code)) {
                    // Same steps as the user path, but with MasterIndex and
                    // MasterHomepageActivity.
                    this.host.owner.masterIndex = gson.fromJson(json,
                            new MasterIndexTypeToken2(this).getType());
                    Intent intent = new Intent(this.host.owner.context,
                            MasterHomepageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("masterIndex",
                            this.host.owner.masterIndex);
                    // Only the master path adds "from" set to 1.
                    bundle.putInt("from", 1);
                    intent.putExtras(bundle);
                    this.host.owner.context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only onTextSelected is used for this response; the indexed callback is left empty.
         */
        @Override
        public void onIndexedTextSelected(int index, String text) {

        }

    }
