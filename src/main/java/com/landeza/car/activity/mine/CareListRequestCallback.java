/*
 * Handles one page of the care list. On success, the reply's posts array is mapped by Gson into
 * careList and message 0 pushes it to the adapter. Both paths close the loading dialog.
 */
package com.landeza.car.activity.mine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class CareListRequestCallback implements TextSelectCallback {
    final CareActivity activity;

    CareListRequestCallback(CareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String note) {
        activity.closeLoadingDialog();
        try {
            // The page counter is advanced before parsing, so it moves on even when the reply has
            // no posts array.
            activity.currentPage++;
            JSONObject json = new JSONObject(note);
            Gson gson = new Gson();
            JSONArray array = json.getJSONArray("posts");
            activity.careList = gson.fromJson(array.toString(),new CareListTypeToken(this).getType());
            activity.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String msg) {
        activity.closeLoadingDialog();
    }
}
