/*
 * Handles the login reply in ThirdBandMobileActivity. On s_ok it rebuilds App.currentUser from
 * result, puts the token in App.serverUrl and sets Constant.hasPendingOrder. It then writes
 * isRegist Y into a preferences file named after memberId and posts message 6 so that
 * ThirdBandHandler navigates on. Other replies show msg if present.
 */
package com.landeza.car.activity.login;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.User;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdBandLoginCallback implements TextSelectCallback {
    final ThirdBandMobileActivity activity;
    ThirdBandLoginCallback(ThirdBandMobileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        try {
            JSONObject jsonObj = new JSONObject(text);
            String code = jsonObj.getString("code");
            if ("s_ok".equals(code)) {
                String result = jsonObj.getString("result");
                App.currentUser = App.getGson().fromJson(result, User.class);
                // An empty memberId is filled from id, and only then is Constant.currentCity set.
                // The preferences file name below comes from memberId, so it must be filled first.
                if (TextUtils.isEmpty(App.currentUser.memberId)) {
                    App.currentUser.memberId = App.currentUser.id;
                    Constant.currentCity = App.currentUser.memberId;
                }
                App.serverUrl = App.currentUser.token;
                Constant.hasPendingOrder = true;
                activity.getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE)
                        .edit().putString("isRegist", "Y").commit();
                // commit writes the preference synchronously, so isRegist is stored before message
                // 6 is posted.
                activity.handler.sendEmptyMessage(6);
            } else if (jsonObj.has("msg")) {
                Toast.makeText(activity.mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.mContext, R.string.server_response_invalid,
                    Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onIndexedTextSelected(int id, String text) {
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, R.string.server_response_invalid, Toast.LENGTH_SHORT)
                .show();
    }
}
