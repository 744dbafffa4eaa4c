/*
 * Handles the pay button on MaintenanActivity. It takes the amount from the maintenance's
 * payExpense when that is positive, or else from the shown ￥ text, and then branches on payMode.
 * Modes 0 and 1 require Alipay or WeChat to be installed; any other mode goes straight to
 * submitPayment. For 0 and 1 it fills the activity's params map with reservation, amount, coupon
 * and order-type fields. It then pays from the wallet if its box is checked. Otherwise it passes
 * the amount in hundredths to a cn.beecloud call, with walletPayCallback for mode 0 or payCallback
 * for mode 1.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;

class PayClickListener implements OnClickListener {
    final MaintenanActivity activity;

    PayClickListener(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String amount = activity.payAmountText.getText().toString().trim();
        // Stays 0 when there is no positive expense and the shown text is empty.
        int total_fee = 0;
        if(activity.maintenance.getPayExpense()>0f){
            amount = "" + activity.maintenance.getPayExpense();
            // An expense of 19.9 gives amount "19.9" and total_fee of 1990, rounded to the cent.
            total_fee = (int) Math.round(activity.maintenance.getPayExpense() * 100);
        }else if (!TextUtils.isEmpty(amount)) {
            // The ￥ sign is stripped, so "￥19.99" parses to 19.99 and gives 1999. Text that is not
            // a number throws NumberFormatException.
            amount = amount.replaceAll("￥", "");
            total_fee = (int) Math.round(Float.parseFloat(amount) * 100);
        }
        // Online pay needs Alipay installed and payMode 1 needs WeChat installed. Any other
        // payMode goes to submitPayment with the parsed amount and skips the params below.
        if (activity.payMode == 0
                && !CommonUtils.isAlipayInstalled(activity)) {
            Toast.makeText(activity, R.string.kl_error_please_install_alipay_client,
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (activity.payMode == 1
                && !CommonUtils.isWeChatInstalled(activity)) {
            Toast.makeText(activity, R.string.kl_error_please_install_wechat_client,
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (activity.payMode != 0 && activity.payMode != 1){
            if (!TextUtils.isEmpty(amount)) {
                // Passes the amount in currency units, not hundredths; an empty amount does
                // nothing.
                activity.submitPayment(Float.parseFloat(amount));
            }
            return;
        }

        // All six keys are written on every click, so values from an earlier attempt are
        // overwritten.
        activity.params.put("reservationId", activity.maintenance.getId());
        activity.params.put("totalFee", amount);
        // Without coupon data, the three coupon keys are sent as empty strings.
        if (activity.maintenance == null || activity.maintenance.getPay() == null) {
            activity.params.put("couponId", "");
            activity.params.put("couponCode", "");
            activity.params.put("couponPrice", "");
        } else {
            activity.params.put("couponId", activity.maintenance.getPay().getCouponId());
            activity.params.put("couponCode", activity.maintenance.getPay().getCouponCode());
            activity.params.put("couponPrice", activity.maintenance.getPay().getCouponPrice());
        }
        // orderPayType is "1" when payExpense is positive, which matches the amount source chosen
        // above, and "0" otherwise.
        if (activity.maintenance!=null && activity.maintenance.getPayExpense()> 0.f) {
            activity.params.put("orderPayType", "1");
        } else {
            activity.params.put("orderPayType", "0");
        }
        // A checked wallet box pays from the wallet balance whatever the payMode. Otherwise
        // payMode 0 uses walletPayCallback and 1 uses payCallback.
        if(activity.walletCheckBox.isChecked()){
            // The wallet path passes the whole wallet balance, not the amount computed above.
            activity.submitPayment(activity.walletData.money);
        }else if(activity.payMode == 0){
            cn.beecloud.i.a(activity).b("示例出行-在线支付", total_fee, activity.remark,
                    activity.params, activity.walletPayCallback);
        }else if(activity.payMode == 1){
            cn.beecloud.i.a(activity).a("示例出行-在线支付", Integer.valueOf(total_fee), activity.remark,
                    activity.params, activity.payCallback);
        }
    }
}
