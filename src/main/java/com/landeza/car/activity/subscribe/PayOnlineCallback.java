/*
 * Handles the reply to an online pay request on the main order screen. On s_ok it broadcasts an
 * account refresh and then reads an integer result. A positive result is posted with message 100,
 * which shows it divided by 100 in the pay dialog, and is passed to the payment library according
 * to payMode. A result of zero or less opens the pay success screen. A failed code shows the
 * server's msg when it is present.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayOnlineCallback implements TextSelectCallback {
    final SubscribeOrderMainActivity activity;

    PayOnlineCallback(SubscribeOrderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = TextUtils.equals(jsonObject.getString("code"), "s_ok");
            if (success) {
                // The refresh broadcast goes out for every s_ok reply, before result is checked
                // and even when result is absent.
                activity.sendBroadcast(new Intent("com.landeza.car.account.refresh"));
                if (jsonObject.has("result")) {
                    int result = jsonObject.getInt("result");
                    // Example: result 800 is shown as ￥8.0 through message 100, and 800 is the
                    // amount given to the payment call below.
                    if (result > 0) {
                        Message successMsg = new Message();
                        successMsg.what = 100;
                        successMsg.obj = result;
                        activity.handler.sendMessage(successMsg);
                        // A payMode other than 0 or 1 posts message 100 but makes no payment call.
                        if (activity.payMode == 0) {
                            cn.beecloud.i.a(activity).b("示例应用-在线支付", result, activity.payOrder.payBillNo, activity.params,
                                    activity.secondPayCallback);
                        } else if (activity.payMode == 1) {
                            cn.beecloud.i.a(activity).a("示例应用-在线支付", result, activity.payOrder.payBillNo,
                                    activity.params, activity.payCallback);
                        }
                    } else {
                        // A result of 0 or less skips the payment call and opens
                        // PaySuccessActivity for this order.
                        Intent successIntent = new Intent(activity, PaySuccessActivity.class);
                        successIntent.putExtra("maintenanceId", activity.payOrder.id);
                        activity.startActivity(successIntent);
                    }
                }
            } else if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {
        Toast.makeText(activity, R.string.network_link_failed, Toast.LENGTH_SHORT).show();
    }
}
