/*
 * Handles the reply to a phone verification request. A code of "s_ok" dismisses verifyHelper. For
 * error_code "111", the server_time from the result object is stored in pendingPhone, and message
 * 3 re-shows verifyHelper for another verification.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyPhoneRequestCallback implements TextSelectCallback {
    final ChangePhoneNumActivity activity;

    VerifyPhoneRequestCallback(ChangePhoneNumActivity p_activity) {
        activity = p_activity;
    }

    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject xxObj = new JSONObject(text);
            if ("s_ok".equals(xxObj.getString("code"))) {
                activity.verifyHelper.dismiss();
            } else {
                if (xxObj.has("error_code")) {
                    // Any other error_code shows the reply's msg if it has one. A reply with no
                    // error_code shows nothing.
                    if (TextUtils.equals("111", xxObj.getString("error_code"))) {
                        // If the result object is missing, getJSONObject throws and the catch
                        // below only prints the exception.
                        JSONObject object = xxObj.getJSONObject("result");
                        if (xxObj.getJSONObject("result") != null) {
                            if (object.has("server_time")) {
                                // Message 3 reads pendingPhone, so it must be set before the
                                // message is sent.
                                activity.pendingPhone = object.getString("server_time");
                                activity.handler.sendEmptyMessage(3);
                            }
                        }
                    } else {
                        if (xxObj.has("msg")) {
                            Toast.makeText(activity.mContext, "" + xxObj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int errorCode, String errorMsg) {
        activity.closeLoadingDialog();
        // Network failures always show error_nettimeout and leave verifyHelper as it is.
        Toast.makeText(activity.mContext, R.string.error_nettimeout, Toast.LENGTH_SHORT).show();
    }
}
