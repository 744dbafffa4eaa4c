/*
 * Handles the response to deleting a fuel record in MianOilActivity. On s_ok it shows a fixed
 * toast and sends message 3 to the activity's handler; otherwise it toasts the server's msg when
 * there is one.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteRecordCallback implements TextSelectCallback {
    DeleteRecordCallback(MianOilActivity activity) {
        this.activity = activity;
    }

    public void onTextSelected(String selectedText) {
        try {
            JSONObject jsonObject = new JSONObject(selectedText);
            if ("s_ok".equals(jsonObject.getString("code"))) {
                Toast.makeText(activity.context, "\u5220\u9664\u6210\u529F", Toast.LENGTH_SHORT).show();
                activity.handler.sendEmptyMessage(3);
            } else if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                Toast.makeText(activity.context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed: no toast is shown and no message is sent.
            e.printStackTrace();
        }
    }

    /**
     * Transport failure: only a server-busy toast appears, and no handler message is sent.
     */
    public void onIndexedTextSelected(int statusCode, String responseString) {
        Toast.makeText(activity, R.string.error_server_busy, Toast.LENGTH_SHORT).show();
    }

    final MianOilActivity activity;
}
