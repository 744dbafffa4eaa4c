/*
 * Does the same as BeeCloudPayCallback for MaintenanActivity. A value of "SUCCESS" from a() opens
 * PaySuccessActivity with the maintenance id. "FAIL" and "CANCEL" open PayFailureActivity, after
 * posting any non-empty b() text as message 101. Other values are ignored.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.activity.subscribe.PayFailureActivity;
import com.landeza.car.activity.subscribe.PaySuccessActivity;

class BeeCloudPayCallbackSecond implements cn.beecloud.a.a_2 {
    final MaintenanActivity activity;

    BeeCloudPayCallbackSecond(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(cn.beecloud.a.b_2 payResult) {
        // The cast needs a cn.beecloud.b.b_2 here; another type throws ClassCastException.
        cn.beecloud.b.b_2 result = (cn.beecloud.b.b_2) payResult;
        Intent intent = new Intent();
        switch (result.a()) {
            case "SUCCESS":
                intent.setClass(activity, PaySuccessActivity.class);
                intent.putExtra("maintenanceId", activity.maintenance.getId());
                activity.startActivity(intent);
                break;
            case "FAIL":
            case "CANCEL":
                if (!TextUtils.isEmpty(result.b())) {
                    Message message = new Message();
                    message.what = 101;
                    message.obj = result.b();
                    activity.handler.sendMessage(message);
                }

                intent.setClass(activity, PayFailureActivity.class);
                activity.startActivity(intent);
        }
    }
}
