package com.landeza.car.activity.mine;

import android.widget.RadioGroup;

import com.landeza.car.R;

/**
 * Sets payMode from the checked radio: online is 0 and WeChat is 1. The wallet radio leaves
 * payMode unchanged.
 */
class PayTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MaintenanActivity activity;

    PayTypeChangeListener(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.online_pay_radio) {
            activity.payOnlineRadio.setChecked(true);
            // A checked wallet box pays ahead of payMode in PayClickListener. So when the wallet
            // covers the amount, picking this method unchecks the box.
            if (activity.walletData.money >= activity.payAmount) {
                activity.walletCheckBox.setChecked(false);
            }
            activity.payMode = 0;
        } else if (checkedId == R.id.cardpay_radio) {
            activity.cardPayRadio.setChecked(true);
            activity.payMode = 1;
            if (activity.walletData.money >= activity.payAmount) {
                activity.walletCheckBox.setChecked(false);
            }
        } else if (checkedId == R.id.wallet_radio) {
            activity.walletRadio.setChecked(true);
        }
    }
}
