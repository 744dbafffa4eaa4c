/*
 * Handles the reply to submitting a maintenance order in MaintenanActivity. On "s_ok" it posts
 * message 99 and then reads an integer "result". A positive amount is posted as message 100 and
 * starts a payment call chosen by payMode; zero or less opens PaySuccessActivity for the current
 * maintenance. Every "s_ok" reply that parses sends the account refresh broadcast, even without
 * "result". Other codes show the server's msg when it is non-empty.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.activity.subscribe.PaySuccessActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MaintenanceSubmitCallback implements TextSelectCallback {
    final MaintenanActivity activity;

    MaintenanceSubmitCallback(MaintenanActivity maintenanceactivity) {
        activity = maintenanceactivity;
    }

    @Override
    public void onIndexedTextSelected(int i, String s) {
    }

    @Override
    public void onTextSelected(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            if (TextUtils.equals(jsonobject.getString("code"), "s_ok")) {
                activity.handler.sendEmptyMessage(99);
                if (jsonobject.has("result")) {
                    // getInt throws JSONException when "result" is not numeric, which also skips
                    // the broadcast below.
                    int j = jsonobject.getInt("result");
                    if (j > 0) {
                        Message message = new Message();
                        message.what = 100;
                        message.obj = Integer.valueOf(j);
                        activity.handler.sendMessage(message);
                        // the amount still due is paid online through the selected pay mode
                        if (activity.payMode == 0) {
                            // payMode 0 passes walletPayCallback and payMode 1 passes payCallback.
                            // Any other payMode makes no payment call after message 100.
                            cn.beecloud.i.a(activity).b("小白用车-在线支付", j, activity.remark, activity.params, activity.walletPayCallback);
                        } else if (activity.payMode == 1) {
                            cn.beecloud.i.a(activity).a("小白用车-在线支付", Integer.valueOf(j), activity.remark, activity.params, activity.payCallback);
                        }
                    } else {
                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                        intent.putExtra("maintenanceId", activity.maintenance.getId());
                        activity.startActivity(intent);
                    }
                }
                activity.sendBroadcast(new Intent("com.landeza.car.account.refresh"));
            } else if (jsonobject.has("msg") && !TextUtils.isEmpty(jsonobject.getString("msg"))) {
                Toast.makeText(activity, jsonobject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
