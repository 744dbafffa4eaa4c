/*
 * Handles a payment outcome passed to a(...) with the same branching as PaymentCallbackListener.
 * On "SUCCESS" it opens PaySuccessActivity with the order id, plus "from" when fromPage equals
 * "carFragment". On "FAIL" or "CANCEL" it posts message 101 with any non-empty b() text for upload
 * and opens PayFailureActivity. Other statuses are ignored.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

class PaymentResultListener implements cn.beecloud.a.a_2 {

    final SubscribeInfoNeedPayActivity activity;

    PaymentResultListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(cn.beecloud.a.b_2 response) {
        cn.beecloud.b.b_2 resultA = (cn.beecloud.b.b_2) response;
        Intent intent = new Intent();
        switch (resultA.a()) {
            case "SUCCESS":
                intent.setClass(activity,
                        PaySuccessActivity.class);
                // orderInfo is read without a null check, so the order must be loaded before a
                // success arrives.
                intent.putExtra("maintenanceId", activity.orderInfo.id);
                if (TextUtils.equals(activity.fromPage, "carFragment")) {
                    intent.putExtra("from", activity.fromPage);
                }
                activity.startActivity(intent);
                break;
            case "FAIL":
            case "CANCEL":
                if (!TextUtils.isEmpty(resultA.b())) {
                    Message failMsg = new Message();
                    failMsg.what = 101;
                    failMsg.obj = resultA.b();
                    activity.handler.sendMessage(failMsg);
                }
                intent.setClass(activity,
                        PayFailureActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
