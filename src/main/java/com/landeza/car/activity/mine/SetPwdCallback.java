/*
 * Handles the reply to setting a password from ResetPwdActivity. On "s_ok" it confirms and
 * finishes the activity. Otherwise it shows the server's msg when one is present and non-empty.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SetPwdCallback implements TextSelectCallback {

    final ResetPwdActivity activity;

    SetPwdCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        // The loading dialog is closed first so it is gone on every outcome.
        activity.closeLoadingDialog();
        try {
            JSONObject resultObj = new JSONObject(result);
            if ("s_ok".equals(resultObj.getString("code"))) {
                Toast.makeText(activity.mContext, "设置密码成功",
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                if (resultObj.has("msg")
                        && !TextUtils.isEmpty(resultObj.getString("msg"))) {
                    Toast.makeText(activity.mContext,
                            resultObj.getString("msg"), Toast.LENGTH_SHORT)
                            .show();
                }
            }

        } catch (JSONException e) {
            // Malformed JSON is only printed: no toast is shown and the activity stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String data) {
        // The other callback path shows the busy-server message and leaves the activity open.
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, R.string.error_server_busy,
                Toast.LENGTH_SHORT).show();
    }

}
