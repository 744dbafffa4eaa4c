/*
 * Click handler that logs an analytics point, dials the given phone number directly and then
 * dismisses the insurance screen's call dialog.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.landeza.car.util.NetUtils;

/**
 * call phone number click listener
 * 
 */
class InsuranceCallClickListener implements View.OnClickListener {

    final InsuranceActivity activity;

    final String phone;

    InsuranceCallClickListener(InsuranceActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("11-1");

        // 直接拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // ACTION_CALL places the call without a dialer step, so the app needs the call-phone
        // permission at runtime; without it, startActivity throws.
        activity.startActivity(intent);
        activity.callDialog.dismiss();
    }
}
