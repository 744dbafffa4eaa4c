/*
 * Keeps payMethod and the radio buttons in step with the id checked in the pay-type group.
 */
package com.landeza.car.activity.subscribe;

import android.widget.RadioGroup;

import com.landeza.car.R;

class PayTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final SubscribeInfoNeedPayActivity activity;

    PayTypeChangeListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;}

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.id_wallet) {
            activity.walletRadioButton.setChecked(true);
            // When the balance exceeds walletPayAmount, the wallet box is unticked, so
            // PayClickListener takes the external payment path instead of submitPay.
            if(activity.walletData.money > activity.walletPayAmount) {
                activity.walletCheckBox.setChecked(false);
            }
            activity.payMethod = 0;
        } else if (checkedId == R.id.id_wechat) {
            activity.wechatRadioButton.setChecked(true);
            activity.payMethod = 1;
            if(activity.walletData.money > activity.walletPayAmount) {
                activity.walletCheckBox.setChecked(false);
            }
        } else if (checkedId == R.id.id_alipay) {
            activity.alipayRadioButton.setChecked(true);
        }
    }
}
