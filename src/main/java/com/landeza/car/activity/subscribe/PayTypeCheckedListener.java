/*
 * Maps the pay type radio group to payMode. balanceRadio gives mode 0 and cashRadio gives mode 1,
 * and for both the balance box is unchecked when the wallet money exceeds balanceAmount. aliRadio
 * is only kept checked and leaves payMode as it was.
 */
package com.landeza.car.activity.subscribe;

import android.widget.RadioGroup;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SubscribeOrderMainActivity activity;

    PayTypeCheckedListener(SubscribeOrderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        NetUtils.logPoint("220-2");
        switch (checkedId) {
            case R.id.balanceRadio: {
                activity.balanceRadio.setChecked(true);
                // walletInfo must already be set here, because its money is read.
                if (activity.walletInfo.money > activity.balanceAmount) {
                    activity.balanceCheck.setChecked(false);
                }
                activity.payMode = 0;
            }
            break;
            case R.id.cashRadio:
                activity.cashRadio.setChecked(true);
                activity.payMode = 1;
                if (activity.walletInfo.money > activity.balanceAmount) {
                    activity.balanceCheck.setChecked(false);
                }
                break;
            // aliRadio does not change payMode, so PayClickListener2 uses whichever mode was set
            // before.
            case R.id.aliRadio:
                activity.aliRadio.setChecked(true);
                break;
        }
    }
}
