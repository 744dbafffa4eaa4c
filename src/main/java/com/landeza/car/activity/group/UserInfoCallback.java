/*
 * Opens the profile of a user picked from TroubleInfoActivity. After the loading dialog closes,
 * the reply's result is parsed according to the identity into userIndex or masterIndex on the
 * activity. That object is passed as a serializable extra to the matching homepage activity,
 * started through mContext. A failed request only closes the dialog.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;

import org.json.JSONObject;

class UserInfoCallback implements TextSelectCallback {
    final TroubleInfoActivity activity;

    UserInfoCallback ( TroubleInfoActivity troubleInfoActivity ) {
        this.activity = troubleInfoActivity;
    }

    @Override
    public void onTextSelected ( String text ) {
        this.activity.closeLoadingDialog();
        try {
            JSONObject json = new JSONObject(text);
            // The "msg" field carries the identity: "0" opens UserHomepageActivity and "1" or "3"
            // opens MasterHomepageActivity.
            String identity = json.getString("msg");
            String userInfo = json.getString("result");
            Gson gson = new Gson();
            Bundle tempBundle;
            // Any other identity value, such as "2", opens nothing, and the result string is left
            // unparsed.
            if ("0".equals(identity)) {
                // The parsed value is also kept on the activity, replacing any earlier one.
                this.activity.userIndex = (UserIndex) gson.fromJson(userInfo, new UserIndexTypeToken2(this).getType());
                Intent uIntent = new Intent(this.activity.mContext, UserHomepageActivity.class);
                tempBundle = new Bundle();
                tempBundle.putSerializable("userIndex", this.activity.userIndex);
                uIntent.putExtras(tempBundle);
                this.activity.mContext.startActivity(uIntent);
            } else if ("1".equals(identity) || "3".equals(identity)) {
                this.activity.masterIndex = (MasterIndex) gson.fromJson(userInfo, new MasterIndexTypeToken2(this).getType());
                Intent mIntent = new Intent(this.activity.mContext, MasterHomepageActivity.class);
                tempBundle = new Bundle();
                tempBundle.putSerializable("masterIndex", this.activity.masterIndex);
                mIntent.putExtras(tempBundle);
                this.activity.mContext.startActivity(mIntent);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected ( int index, String reason ) {
        this.activity.closeLoadingDialog();
    }
}
