/*
 * Handles the reply to a wallet payment. On "s_ok" it broadcasts an account refresh and posts
 * message 5 so the order reloads. It then reads the integer result as the amount still owed: a
 * positive amount is shown in the open pay dialog through message 100 and charged with the same
 * payMethod rule as PayClickListener, while zero or less opens PaySuccessActivity. Other codes
 * show the server's msg as a toast.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PayResponseCallback implements TextSelectCallback {

    final SubscribeInfoNeedPayActivity activity;

    PayResponseCallback(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String responseText) {
        try {
            JSONObject obj = new JSONObject(responseText);
            String code = obj.getString("code");
            if(TextUtils.equals("s_ok", code)){
                activity.sendBroadcast(new Intent("com.landeza.car.account.refresh"));
                activity.handler.sendEmptyMessage(5);
                // Without a result field, nothing happens after the reload message.
                if(obj.has("result")) {
                    // The amount is in cents: 1250 is shown by message 100 as ￥12.5 and passed
                    // unchanged as 1250 to the payment call.
                    int needAmount = obj.getInt("result");
                    if (needAmount > 0) {
                        Message message = new Message();
                        message.what = 100;
                        message.obj = needAmount;
                        activity.handler.sendMessage(message);
                        if (activity.payMethod == 0) {
                            cn.beecloud.i.a(activity).b("安途汽车-在线支付", needAmount, activity.walletPassword, activity.payExtras, activity.payCallbackB);
                        } else if (activity.payMethod == 1) {
                            cn.beecloud.i.a(activity).a("安途汽车-在线支付", needAmount, activity.walletPassword, activity.payExtras, activity.payCallbackA);
                        }
                    } else {
                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                        intent.putExtra("maintenanceId", activity.orderInfo.id);
                        activity.startActivity(intent);
                    }
                }
            } else {
                // A missing or empty msg gives the user no feedback.
                if(obj.has("msg") && !TextUtils.isEmpty(obj.getString("msg"))) {
                    Toast.makeText(activity, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int msgHeader, String msgDetail) {}
}
