/*
 * Starts payment from the pay dialog. It reads the shown price, and for payMethod 0 or 1 it checks
 * that the matching app is installed. It then fills activity.payExtras with the order id, fee,
 * coupon fields and orderPayType. Finally it either pays from the wallet through submitPay or
 * passes the amount in cents, walletPassword, payExtras and a callback to
 * cn.beecloud.i.a(activity). Any other payMethod skips the extras and calls submitPay with the
 * parsed fee.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;

class PayClickListener implements View.OnClickListener {

    final SubscribeInfoNeedPayActivity activity;

    PayClickListener(SubscribeInfoNeedPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text has the form "￥12.5". The symbol is stripped before parsing, and an empty view
        // leaves fee and totalAmount at 0; text that is not numeric makes parseFloat throw
        // NumberFormatException.
        String totalFee = activity.dialogPriceView.getText().toString().trim();
        float fee = 0;
        int totalAmount = 0;
        if (!TextUtils.isEmpty(totalFee)) {
            totalFee = totalFee.replaceAll("￥", "");
            fee = Float.parseFloat(totalFee);
            // Converts to whole cents with rounding, e.g. "￥12.5" gives 1250.
            totalAmount = (int) Math.round(fee * 100);
        }
        if (activity.payMethod == 0) {
            if (!CommonUtils.isAlipayInstalled(activity)) {
                Toast.makeText(activity, R.string.pay_cannot_alipay, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (activity.payMethod == 1) {
            if (!CommonUtils.isWeChatInstalled(activity)) {
                Toast.makeText(activity, R.string.pay_cannotia, Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // payMethod 2, set by BalanceOptionListener, pays the full parsed fee through
            // submitPay and fills no extras.
            activity.submitPay(fee);
            return;
        }
        activity.payExtras.put("reservationId", activity.orderInfo.id);
        activity.payExtras.put("totalFee", totalFee);
        if (activity.orderInfo != null && activity.orderInfo.pay != null) {
            activity.payExtras.put("couponId", activity.orderInfo.pay.couponId);
            activity.payExtras.put("couponCode", activity.orderInfo.pay.couponCode);
            activity.payExtras.put("couponPrice", activity.orderInfo.pay.couponPrice);
        } else {
            activity.payExtras.put("couponId", "");
            activity.payExtras.put("couponCode", "");
            activity.payExtras.put("couponPrice", "");
        }
        // When an extra payment is due and the pay button is shown, orderPayType becomes "1" and
        // both the amount and totalFee switch to addPayPrice, e.g. an addPayPrice of 30.5 gives
        // 3050 cents.
        if (activity.orderInfo != null && activity.orderInfo.addPayPrice > 0 && activity.orderInfo.isShowPayBtn == 1) {
            activity.payExtras.put("orderPayType", "1");
            totalAmount = (int) Math.round(activity.orderInfo.addPayPrice * 100);
            activity.payExtras.put("totalFee", activity.orderInfo.addPayPrice + "");
        } else {
            activity.payExtras.put("orderPayType", "0");
        }
        // With the wallet box ticked, the wallet balance walletData.money goes to submitPay, and
        // no external call is made.
        if (activity.walletCheckBox.isChecked())
            activity.submitPay(activity.walletData.money);
        else{
            // This uses the same selection as PayResponseCallback: payMethod 0 calls b with
            // payCallbackB, and payMethod 1 calls a with payCallbackA.
            if (activity.payMethod == 0) {
                cn.beecloud.i.a(activity).b("安途汽车-在线支付", totalAmount, activity.walletPassword, activity.payExtras, activity.payCallbackB);
            } else if (activity.payMethod == 1) {
                cn.beecloud.i.a(activity).a("安途汽车-在线支付", totalAmount, activity.walletPassword, activity.payExtras, activity.payCallbackA);
            }
        }
    }
}
