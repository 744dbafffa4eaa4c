/*
 * Parses one page of maintenance records for MiantenanceRecordActivity and merges it into
 * recordsByMonth through RecordUtils.groupBaoyangByMonth. Page 1 replaces what was shown, and
 * later pages add to it. The outcome goes to the activity's handler: 0 when there are records, 2
 * when there are none, and 1 then 5 on a parse or request failure.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.RecordUtils;
import com.landeza.car.entitys.GetBaoyang;

import org.json.JSONException;
import org.json.JSONObject;

class MaintenanceListCallback implements TextSelectCallback {
    MaintenanceListCallback(MiantenanceRecordActivity activity) {
        this.activity = activity;
    }

    public void onTextSelected(String response) {
        activity.closeLoadingDialog();
        try {
            JSONObject jsonRes = new JSONObject(response);
            // Any other code sends no message, so the screen keeps its state.
            if ("s_ok".equals(jsonRes.getString("code"))) {
                String result = jsonRes.getString("result");
                Gson gson = new Gson();
                GetBaoyang list = gson.fromJson(result, GetBaoyang.class);
                if (list == null || list.maintenances.size() <= 0) {
                    // An empty page leaves currentPage unchanged. On page 1 it still clears the
                    // old records, so message 2 can show the empty view.
                    if (activity.currentPage == 1)
                        activity.recordsByMonth.clear();
                } else {
                    if (activity.currentPage == 1)
                        activity.recordsByMonth.clear();
                    // Advanced before merging; for example, once page 1 arrives with records,
                    // currentPage becomes 2.
                    activity.currentPage = ((activity.currentPage) + 1);
                    activity.recordsByMonth = RecordUtils.groupBaoyangByMonth(activity.recordsByMonth, list.maintenances);
                }
                // Decided on the whole merged map, not on this page alone: an empty later page
                // still sends 0 if earlier pages had records.
                if (activity.recordsByMonth.size() <= 0)
                    activity.handler.sendEmptyMessage(2);
                else
                    activity.handler.sendEmptyMessage(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
            activity.handler.sendEmptyMessage(5);
        }
    }

    public void onIndexedTextSelected(int statusCode, String responseString) {
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(1);
        activity.handler.sendEmptyMessage(5);
    }

    final MiantenanceRecordActivity activity;
}
