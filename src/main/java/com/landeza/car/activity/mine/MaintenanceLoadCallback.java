/*
 * Parses a page of reservations for MaintenanActivity and reports through its handler. It posts 0
 * when rows were added, 2 when the page is empty, and 1 on a non-"s_ok" code, bad JSON or an
 * indexed reply.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MaintenanceLoadCallback implements TextSelectCallback {
    final MaintenanActivity activity;

    MaintenanceLoadCallback(MaintenanActivity maintenanceactivity) {
        activity = maintenanceactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.handler.sendEmptyMessage(1);
        activity.closeLoadingDialog();
    }

    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject jsonobject = new JSONObject(text);
            if ("s_ok".equals(jsonobject.getString("code"))) {
                List list = (List) App.getGson().fromJson(jsonobject.getString("result"), new MaintenanceListTypeToken(this).getType());
                // An empty page leaves both pageNumber and the list unchanged, so a later footer
                // refresh asks for the same page again.
                if (list.size() <= 0) {
                    activity.handler.sendEmptyMessage(2);
                } else {
                    // Page 0 means a fresh load, so the old rows are removed before the new ones
                    // are added. For example, after a header refresh pageNumber goes from 0 to 1
                    // and the list holds only this page.
                    if (activity.pageNumber == 0)
                        activity.maintenanceList.clear();
                    activity.pageNumber++;
                    activity.maintenanceList.addAll(list);
                    activity.handler.sendEmptyMessage(0);
                }
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }
}
