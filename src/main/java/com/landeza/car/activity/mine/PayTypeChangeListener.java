package com.landeza.car.activity.mine;

import android.widget.RadioGroup;

import com.landeza.car.R;

/**
 * Sets payType from the checked radio: online is 0 and WeChat is 1. The wallet radio leaves
 * payType unchanged.
 */
class PayTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MaintenanActivity activity;

    PayTypeChangeListener(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.payOnlineRadio) {
            activity.payOnlineRadio.setChecked(true);
            // A checked wallet box pays ahead of payType in PayClickListener. So when the wallet
            // covers the amount, picking this method unchecks the box.
            if (activity.walletData.money > activity.payAmount) {
                activity.walletCheckBox.setChecked(false);
            }
            activity.payType = 0;
        } else if (checkedId == R.id.wechatPayRadio) {
            activity.wechatPayRadio.setChecked(true);
            activity.payType = 1;
            if (activity.walletData.money > activity.payAmount) {
                activity.walletCheckBox.setChecked(false);
            }
        } else if (checkedId == R.id.walletRadio) {
            activity.walletRadio.setChecked(true);
        }
    }
}
