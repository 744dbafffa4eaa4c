/*
 * Receives a payment outcome through a(...) and branches on its a() status string. "SUCCESS" opens
 * PaySuccessActivity with the order id and adds the from extra only when fromPage is
 * "carFragment". "FAIL" and "CANCEL" post message 101 carrying b() when that text is non-empty, so
 * SubscribeHandler uploads it as an exception, and then open PayFailureActivity. Any other status
 * does nothing.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

class PaymentCallbackListener implements cn.beecloud.a.a_2 {

    final SubscribeInfoNeedPayActivity activity;

    PaymentCallbackListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(cn.beecloud.a.b_2 response) {
        // The cast requires the response to be a cn.beecloud.b.b_2; any other type throws
        // ClassCastException.
        cn.beecloud.b.b_2 result = (cn.beecloud.b.b_2) response;
        Intent intent = new Intent();
        switch (result.a()) {
            case "SUCCESS":
                intent.setClass(activity,
                        PaySuccessActivity.class);
                intent.putExtra("maintenanceId", activity.orderInfo.id);
                if (TextUtils.equals(activity.fromPage, "carFragment")) {
                    intent.putExtra("from", activity.fromPage);
                }
                activity.startActivity(intent);
                break;
            case "FAIL":
            case "CANCEL":
                if (!TextUtils.isEmpty(result.b())) {
                    Message failMsg = new Message();
                    failMsg.what = 101;
                    failMsg.obj = result.b();
                    activity.handler.sendMessage(failMsg);
                }
                intent.setClass(activity,
                        PayFailureActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
