/*
 * Handles the reply to a set-password request from SetPwdActivity. On s_ok it keeps the token in
 * App.serverUrl and rebuilds App.currentUser from the result object with Gson. It then saves
 * username and password through the activity's editor and calls onRegisterSuccess. Otherwise it
 * shows the server msg or the invalid-response toast.
 */
package com.landeza.car.activity.login;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.User;

import org.json.JSONException;
import org.json.JSONObject;

class SetPwdResponseCallback implements TextSelectCallback {
    final SetPwdActivity activity;
    final String password;
    SetPwdResponseCallback(SetPwdActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }
    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject json = new JSONObject(text);
            if ("s_ok".equals(json.getString("code"))) {
                json = json.getJSONObject("result");
                // token is read first, so a result without it throws before currentUser is
                // replaced.
                App.serverUrl = json.getString("token");
                // Gson maps the whole result object onto User, and JSON keys that User has no
                // field for are skipped.
                App.currentUser = new Gson().fromJson(json.toString(), User.class);
                if ((App.currentUser != null) && (App.currentUser.car != null)) {
                    Constant.currentCity = App.currentUser.memberId;
                    activity.memberCar = App.currentUser.car;
                }
                // The username saved is Constant.deviceId, the phone that
                // ValidateCodeVerifyCallback stored, paired with the password given at
                // construction. Then commitEditor is called.
                activity.mEditor.putString("username", Constant.deviceId);
                activity.mEditor.putString("password", password);
                activity.commitEditor();
                activity.onRegisterSuccess();
            } else if (json.has("msg")) {
                Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) { 
            e.printStackTrace();
            Toast.makeText(activity.mContext, R.string.server_response_invalid, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onIndexedTextSelected(int id, String text) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, R.string.server_response_invalid, Toast.LENGTH_SHORT).show();
    }
}
