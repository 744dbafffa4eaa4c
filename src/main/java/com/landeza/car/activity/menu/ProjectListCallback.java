package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the project list into the static MaintenanceActivity.projectItems, which every reader of
 * that field shares.
 */
class ProjectListCallback implements TextSelectCallback {
    final ProjectMaintenanceActivity activity;

    ProjectListCallback(ProjectMaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        // Closed first so a malformed response still clears the dialog; on JSONException the list
        // is not touched and the handler gets the same message as a failed request.
        this.activity.closeLoadingDialog();
        Gson gson = new Gson();

        try {
            JSONObject json = new JSONObject(text);
            String rows = json.getString("rows");
            text = rows;
            MaintenanceActivity.projectItems = (List) gson.fromJson(text, (new ProjectItemListToken(this)).getType());
            this.activity.handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onIndexedTextSelected(int code, String text) {
        this.activity.handler.sendEmptyMessage(1);
        this.activity.closeLoadingDialog();
    }
}
