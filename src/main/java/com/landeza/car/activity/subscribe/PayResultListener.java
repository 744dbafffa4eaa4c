/*
 * Routes a BeeCloud pay result by its a() status. CANCEL and FAIL share a branch that opens
 * PayFailureActivity, SUCCESS opens PaySuccessActivity, and any other status is ignored.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

class PayResultListener implements cn.beecloud.a.a_2 {
    final SubscribeOrderMainActivity activity;

    PayResultListener(SubscribeOrderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(cn.beecloud.a.b_2 param) {
        // Any result that is not a cn.beecloud.b.b_2 makes this cast throw ClassCastException.
        cn.beecloud.b.b_2 result = ((cn.beecloud.b.b_2)param);
        Intent intent = new Intent();
        switch(result.a()) {
            case "CANCEL": 
            case "FAIL": {
                    // A non-empty b() text is posted to the activity's handler as message 101
                    // before the failure screen opens.
                    if(!TextUtils.isEmpty(result.b())) {
                        Message temp = new Message();
                        temp.what = 101;
                        temp.obj = result.b();
                        this.activity.handler.sendMessage(temp);
                    }

                    intent.setClass(this.activity, PayFailureActivity.class);
                    // payOrder.id is read on both branches, so payOrder must not be null when this
                    // callback fires.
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
