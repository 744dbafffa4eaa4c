/*
 * Handles the pay-info reply. On "s_ok" it stores the result string in activity.walletPassword and
 * posts message 3, which opens the pay dialog unless one is already showing.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayInfoCallback implements TextSelectCallback {

    final SubscribeInfoNeedPayActivity activity;

    PayInfoCallback(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String responnseText) {
        try {
            JSONObject obj = new JSONObject(responnseText);
            String code = obj.getString("code");
            if(TextUtils.equals("s_ok", code)){
                // walletPassword is passed to the payment calls in PayClickListener and
                // PayResponseCallback, so it is set here before either runs.
                activity.walletPassword = obj.getString("result");
                activity.handler.sendEmptyMessage(3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int msgHeader, String msgDetail) {
        // Unlike the order and parts callbacks, this closes no loading dialog and only shows the
        // server error toast.
        Toast.makeText(activity, R.string.common_server_error, Toast.LENGTH_SHORT).show();
    }
}
