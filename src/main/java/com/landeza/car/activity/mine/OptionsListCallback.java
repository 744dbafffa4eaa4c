/*
 * Merges a page of maintenance options into MaintenanceOptionsListActivity. Page 0 replaces
 * optionList and later pages append only non-empty results; in both cases message 0 re-renders the
 * list. A reply without "result" clears the list on page 0 and posts 2 when nothing remains,
 * otherwise it shows a last-page toast. Indexed replies post 4 to reach the retry state.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class OptionsListCallback implements TextSelectCallback {
    final MaintenanceOptionsListActivity activity;

    OptionsListCallback(MaintenanceOptionsListActivity maintenanceoptionslistactivity) {
        activity = maintenanceoptionslistactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        activity.closeLoadingDialog();
        activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject jsonobject = new JSONObject(text);
            if ("s_ok".equals(jsonobject.getString("code"))) {
                Gson gson = new Gson();
                if (jsonobject.has("result")) {
                    List list = (List) gson.fromJson(jsonobject.getString("result"),
                                new OptionListTypeToken(this)
                                    .getType());
                    // On page 0 the parsed list becomes optionList even when it is empty. For
                    // example, a reset that returns zero rows still moves pageNumber to 1, and
                    // message 0 then shows the empty layout.
                    if (activity.pageNumber == 0) {
                        activity.optionList = list;
                        activity.pageNumber++;
                    } else if (list.size() > 0) {
                        activity.optionList.addAll(list);
                        activity.pageNumber++;
                    }
                    activity.handler.sendEmptyMessage(0);
                } else {
                    if (activity.pageNumber == 0)
                        activity.optionList.clear();
                    if (activity.optionList.size() <= 0)
                        activity.handler.sendEmptyMessage(2);
                    else
                        Toast.makeText(activity, "已是最后一页！", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException jsonexception) {
            // A non-"s_ok" code or bad JSON posts no message, so the view keeps its current state.
            jsonexception.printStackTrace();
        }
    }
}
