package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MaintainceProjectActivity callback
 * 
 */
class MaintainceProjectCallback implements TextSelectCallback {

    final MaintainceProjectActivity activity;

    MaintainceProjectCallback(MaintainceProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {

        activity.closeLoadingDialog();
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(text);
            // Replaces the static BaoyangFragment.projects with the "rows" array, which the
            // handler reads on message 0. A missing "rows" key keeps the old list and sends
            // message 1.
            BaoyangFragment.projects = gson.fromJson(jsonObject.getString("rows"),
                    new ProjectItemListTypeToken(this).getType());
            activity.handler.sendEmptyMessage(0);
        }
        catch (JSONException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.handler.sendEmptyMessage(1);
        activity.closeLoadingDialog();
    }

}
