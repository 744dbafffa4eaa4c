/*
 * When a dialog closes, opens SubscribeInfoNeedPayActivity for the current pay order, with from
 * set to pay, and logs a usage point.
 */
package com.landeza.car.activity.subscribe;

import android.content.DialogInterface;
import android.content.Intent;

import com.landeza.car.util.NetUtils;

class DismissNeedPayListener implements DialogInterface.OnDismissListener {
    final SubscribeOrderMainActivity activity;

    DismissNeedPayListener(SubscribeOrderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent appraiseIntent = new Intent(activity, SubscribeInfoNeedPayActivity.class);
        // payOrder must already be set because its id is read here. MaintenancePayCallback2
        // assigns it after a successful submit.
        appraiseIntent.putExtra("maintenanceId", activity.payOrder.id);
        appraiseIntent.putExtra("from", "pay");
        activity.startActivity(appraiseIntent);
        NetUtils.logPoint("220-2");
    }
}
