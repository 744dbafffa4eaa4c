/*
 * Parses the master info reply for the evaluation screen. It closes the loading dialog, and when
 * msg is "1" or "3" it stores the parsed MasterIndex on the activity and posts message 1 to build
 * the views.
 */
package com.landeza.car.activity.mine;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterIndex;

import org.json.JSONObject;

class MasterIndexCallback implements TextSelectCallback {

    final NewMasterEvaluateActivity activity;

    MasterIndexCallback(NewMasterEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        activity.closeLoadingDialog();
        try {
            JSONObject object = new JSONObject(response);
            String msg = object.getString("msg");
            String data = object.getString("result");
            Gson gson = new Gson();
            if ("1".equals(msg) || "3".equals(msg)) {
                activity.master = gson.fromJson(data, new MasterIndexTypeToken(this).getType());
                activity.photoHandler.sendEmptyMessage(1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {
        activity.closeLoadingDialog();
    }
}
