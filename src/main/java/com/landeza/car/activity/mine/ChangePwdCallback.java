/*
 * Handles the reply to a change-password request from ResetPwdActivity. On code "s_ok" it confirms
 * with a toast, saves the trimmed new password from newPwdEdit into the "CAR" preferences and
 * finishes. Otherwise it shows the server's msg when one is present and non-empty. Malformed JSON
 * and the other callback path show the busy-server message.
 */
package com.landeza.car.activity.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePwdCallback implements TextSelectCallback {

    final ResetPwdActivity activity;

    ChangePwdCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        activity.closeLoadingDialog();
        try {
            JSONObject resultObj = new JSONObject(result);
            if ("s_ok".equals(resultObj.getString("code"))) {
                Toast.makeText(activity.mContext, "修改成功",
                        Toast.LENGTH_SHORT).show();
                activity.mSp = activity.getSharedPreferences("CAR", Context.MODE_PRIVATE);
                activity.mEditor = activity.mSp.edit();
                // The password is read from the field again here, so the stored value is whatever
                // the field holds when the reply arrives.
                activity.mEditor.putString("password",
                        activity.newPwdEdit.getText().toString().trim());
                activity.commitEditor();
                activity.finish();
            } else {
                // A failure with no msg, or with an empty one, closes the dialog and shows
                // nothing.
                if (resultObj.has("msg")
                        && !TextUtils.isEmpty(resultObj.getString("msg"))) {
                    Toast.makeText(activity.mContext,
                            resultObj.getString("msg"), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, R.string.error_server_busy,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onIndexedTextSelected(int code, String data) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, R.string.error_server_busy,
                Toast.LENGTH_SHORT).show();
    }

}
