/*
 * Click on the missing phone number tip: opens ChangePhoneNumActivity from this activity.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.mine.ChangePhoneNumActivity;

/**
 * 补充手机号：打开绑定手机号页面（type 1 = 尚未绑定手机号）
 */
class MobileTipListener implements View.OnClickListener {
    final CarActivity activity;

    MobileTipListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChangePhoneNumActivity.class);
        // The extra is put as an int, so the receiving page has to read it as an int under the
        // same key "type".
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }
}
