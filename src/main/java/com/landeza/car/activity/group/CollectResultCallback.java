/*
 * Handles the reply to a collect add or cancel request for TroubleInfoActivity. The loading dialog
 * closes on every outcome. On s_ok the toast reads 收藏成功 (collected) for the add path and 取消成功
 * (cancelled) for any other path; a broadcast is then sent and the question status reloaded.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CollectResultCallback implements TextSelectCallback {
    final String apiPath;
    final TroubleInfoActivity activity;

    CollectResultCallback ( TroubleInfoActivity troubleInfoActivity, String apiPath ) {
        this.activity = troubleInfoActivity;
        this.apiPath = apiPath;
    }

    @Override
    public void onTextSelected ( String text ) {
        this.activity.closeLoadingDialog();
        try {
            if ("s_ok".equals(new JSONObject(text).getString("code"))) {
                // apiPath is the request path given at construction, so the toast follows what was
                // sent, not anything in the reply.
                if (this.apiPath.equals("/newapi/collector/add")) {
                    Toast.makeText(this.activity.mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.activity.mContext, "取消成功", Toast.LENGTH_SHORT).show();
                }
                this.activity.sendBroadcast(new Intent());
                this.activity.loadQuestionStatus();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected ( int index, String reason ) {
        this.activity.closeLoadingDialog();
    }
}
