/*
 * Loads the master work times for SelectDateActivity. A successful reply has its result array
 * parsed into workTimes. A parse error or a failed request instead shows the empty layout, hides
 * the calendar and fills default times, and fallbackHandler gets message 0 on every path.
 */
package com.landeza.car.activity.store;

import android.view.View;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

class WorkTimeCallback implements TextSelectCallback {
    final SelectDateActivity activity;

    WorkTimeCallback(SelectDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        activity.closeLoadingDialog();
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.getJSONArray("result");
            Gson gson = new Gson();
            // WorkTimeTypeToken carries the generic List<MasterWorkTime> type, which erasure would
            // otherwise lose at runtime.
            Type type = new WorkTimeTypeToken(this).getType();
            activity.workTimes = gson.fromJson(array.toString(), type);
            activity.fallbackHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.calendarLayout.setVisibility(View.GONE);
            e.printStackTrace();
            activity.fillDefaultTimes();
            activity.fallbackHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.emptyLayout.setVisibility(View.VISIBLE);
        activity.calendarLayout.setVisibility(View.GONE);
        activity.closeLoadingDialog();
        activity.fillDefaultTimes();
        activity.fallbackHandler.sendEmptyMessage(0);
    }
}
