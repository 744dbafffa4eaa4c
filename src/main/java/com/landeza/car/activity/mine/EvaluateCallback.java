/*
 * Handles the reply to a submitted comment by its status value. Status 2 shows a success toast and
 * closes the activity with a result, and status 3 shows the daily-limit toast; any other status
 * does nothing.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateCallback implements TextSelectCallback {
    final EvaluateActivity activity;

    EvaluateCallback(EvaluateActivity evaluateActivity) {
        this.activity = evaluateActivity;
    }

    @Override
    public void onTextSelected(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String status = jsonObject.getString("status");
            // 2：评论成功   3：超过每天评论次数上限

            if ("2".equals(status)) {
                Toast.makeText(activity,
                        "评论成功", Toast.LENGTH_SHORT).show();
                // The result Intent carries the post id and, when it is non-empty, the typed
                // message under back; it is returned with result code 10 to the opening screen.
                Intent data = new Intent();

                if (!TextUtils.isEmpty(activity.messageText)){
                    data.putExtra("back", activity.messageText);
                }
                data.putExtra("id", activity.postId);
                activity.setResult(10, data);
                activity.finish();
            }

            if ("3".equals(status)) {
                Toast.makeText(
                        activity,
                        "超过每天评论次数上限100条",
                        Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            // A reply that is not JSON, or has no status key, is only logged; no toast appears.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int selected, String content) {

    }
}
