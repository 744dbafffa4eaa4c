/*
 * Turns a BeeCloud pay result into navigation. The status string from a() selects the branch.
 * CANCEL and FAIL post the text from b() to the activity's handler and open PayFailureActivity,
 * SUCCESS opens PaySuccessActivity, and any other status does nothing.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

class PayResultCallback implements cn.beecloud.a.a_2 {
    final SubscribeOrderMainActivity activity ;

    PayResultCallback(SubscribeOrderMainActivity param) {
        this.activity = param;
    }

    @Override
    public void a(cn.beecloud.a.b_2 result) {
        // The cast throws ClassCastException if the result is not a cn.beecloud.b.b_2.
        cn.beecloud.b.b_2 result1 = ((cn.beecloud.b.b_2)result);
        Intent intent = new Intent();
        switch(result1.a()) {
            case "CANCEL": 
            case "FAIL": {
                    // The message is sent as what 101 only when b() is non-empty. The failure
                    // screen opens either way.
                    if(!TextUtils.isEmpty(result1.b())) {
                        Message message = new Message();
                        message.what = 101;
                        message.obj = result1.b();
                        this.activity.handler.sendMessage(message);
                    }

                    intent.setClass(this.activity, PayFailureActivity.class);
                    // Both screens get the order id under "maintenanceId", so payOrder must be set
                    // before payment starts.
                    intent.putExtra("maintenanceId", this.activity.payOrder.id);
                    this.activity.startActivity(intent);
                    break;
                }
            case "SUCCESS": {
                    intent.setClass(this.activity, PaySuccessActivity.class);
                    intent.putExtra("maintenanceId", this.activity.payOrder.id);
                    this.activity.startActivity(intent);
                    break;
                }
            default: {
                    break;
                }
        }
    }
}
