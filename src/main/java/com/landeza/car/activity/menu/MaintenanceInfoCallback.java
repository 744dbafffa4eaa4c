/*
 * Handles the maintenance details reply. It hides loading, parses the JSON into MaintenanceInfo
 * with Gson and sends message 1 so reloadHandler fills the screen. An indexed result only hides
 * loading.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MaintenanceInfo;

class MaintenanceInfoCallback implements TextSelectCallback {

    final MaintenanceActivity activity;

    MaintenanceInfoCallback(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        activity.hideLoading();
        Gson json = new Gson();
        activity.maintenanceInfo = json.fromJson(result, MaintenanceInfo.class);
        // Sent after the field is assigned, so fillData sees the parsed info.
        activity.reloadHandler.sendEmptyMessage(1);
    }

    @Override
    public void onIndexedTextSelected(int position, String result) {
        activity.hideLoading();
    }
}
