/*
 * Handles the response listing one month's fuel records for MianOilActivity. Both callbacks stop
 * the header refresh animation. On s_ok, the result is parsed with the app's Gson into oilData,
 * and its refuel list becomes oilItems. The outcome reaches the activity's handler as message 0
 * (records), 1 (nothing to show) or 2 (parse or request failure). A failing code with a msg shows
 * that msg as a toast.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.MainOilData;

import org.json.JSONException;
import org.json.JSONObject;

class MianOilFetchCallback implements TextSelectCallback {
    MianOilFetchCallback(MianOilActivity activity) {
        this.activity = activity;
    }

    public void onTextSelected(String selectedText) {
        String result;
        activity.refreshView.onHeaderRefreshComplete();
        try {
            JSONObject jsonObject = new JSONObject(selectedText);
            if ("s_ok".equals(jsonObject.getString("code"))) {
                // A missing result, a null parse or a null refuel list all count as nothing to
                // show and send message 1.
                if (jsonObject.has("result")) {
                    result = jsonObject.getString("result");
                    activity.oilData = App.getGson().fromJson(result, MainOilData.class);
                    if (activity.oilData != null) {
                        if (activity.oilData.refuel != null) {
                            // oilItems takes the parsed list object itself. When refuel is null,
                            // the list held so far is cleared in place instead of being replaced.
                            activity.oilItems = activity.oilData.refuel;
                            activity.handler.sendEmptyMessage(0);
                        } else {
                            activity.oilItems.clear();
                            activity.handler.sendEmptyMessage(1);
                        }
                    } else {
                        activity.handler.sendEmptyMessage(1);
                    }
                } else {
                    activity.handler.sendEmptyMessage(1);
                }
            } else if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                Toast.makeText(activity.context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException ex) {
            // A parse failure is printed and uploaded, and is signalled with message 2.
            ex.printStackTrace();
            CommonUtils.uploadException("获取某月所有油耗记录", ex);
            activity.handler.sendEmptyMessage(2);
        }
    }

    /**
     * Sends the same message 2 as a parse error, plus a server-busy toast; no upload is made here.
     */
    public void onIndexedTextSelected(int statusCode, String responseString) {
        activity.handler.sendEmptyMessage(2);
        activity.refreshView.onHeaderRefreshComplete();
        Toast.makeText(activity, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
    }

    final MianOilActivity activity;
}
