/*
 * Maps the checked radio button in the wallet's payment group to payType, after logging point
 * 220-2: the wechat id gives 0 and any other id gives 1.
 */
package com.landeza.car.activity.mine;

import android.widget.RadioGroup;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

class WalletTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final WalletActivity activity;

    WalletTypeCheckedListener(WalletActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        NetUtils.logPoint("220-2");
        if (checkedId == R.id.wechat) {
            // Checking an already checked button changes nothing, so this call does not set off
            // the listener again.
            activity.wechatRadio.setChecked(true);
            activity.payType = 0;
        } else {
            activity.alipayRadio.setChecked(true);
            activity.payType = 1;
        }
    }
}
