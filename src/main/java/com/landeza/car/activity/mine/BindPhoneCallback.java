/*
 * Handles the server reply to a phone-binding request made from SetPasswordForChangePhoneActivity.
 * The reply is parsed as JSON. With code "s_ok", result.isSuccess 0 warns when the number is
 * already bound. With isSuccess 1 it saves the new login to the "CAR" preferences, sends two
 * broadcasts and finishes the activity. A JSON error and the other callback path both show the
 * busy-server message.
 */
package com.landeza.car.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneCallback implements TextSelectCallback {

    final SetPasswordForChangePhoneActivity activity;

    /**
     * Password entered on the screen; it is written to preferences only after a successful bind.
     */
    final String password;

    BindPhoneCallback(SetPasswordForChangePhoneActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onTextSelected(String result) {
        // The loading dialog is closed first so it goes away on every outcome, including a parse
        // error.
        activity.closeLoadingDialog();
        try {
            JSONObject jObject = new JSONObject(result);
            if ("s_ok".equals(jObject.getString("code"))) {
                jObject = jObject.getJSONObject("result");
                // Any isSuccess value other than 0 or 1, or a code other than "s_ok", closes the
                // dialog and shows nothing.
                switch (jObject.getInt("isSuccess")) {
                    case 0:
                        // 已绑定
                        if (1 == jObject.getInt("isBindingPhone")) {
                            Toast.makeText(activity, "手机号码已被绑定",
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        // 绑定成功
                        Toast.makeText(activity.mContext, "绑定成功",
                                Toast.LENGTH_SHORT).show();
                        // The stored username becomes Constant.deviceId, the same value written to
                        // preferences below.
                        App.currentUser.mobile = Constant.deviceId;
                        activity.mSp = activity.getSharedPreferences(
                                "CAR", Context.MODE_PRIVATE);
                        activity.mEditor = activity.mSp.edit();
                        activity.mEditor.putString("username", Constant.deviceId);
                        activity.mEditor.putString("password", password);
                        activity.commitEditor();

                        // Only the action string is set and no extras are attached, so a receiver
                        // learns nothing but that the event happened.
                        Intent changeIntent = new Intent(
                                "com.landeza.car.activity.login.ChangePhoneNumActivity.finish");
                        activity.sendBroadcast(changeIntent);

                        Intent accountIntent = new Intent(
                                "com.landeza.car.activity.mine.AccountSafeActivity");
                        activity.sendBroadcast(accountIntent);
                        activity.finish();
                }
            }
        } catch (JSONException e) {
            // Missing keys land here as well as malformed text, since getString and getInt throw
            // JSONException.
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
