/*
 * Starts payment of the amount shown in the pay dialog of the main order screen. It reads the
 * displayed price, strips the ￥ sign and converts the text to whole cents. Modes 0 and 1 first
 * require their payment app to be installed. Any other mode passes the amount straight to
 * submitPayment. For modes 0 and 1 it fills the shared params map with the order, the total and
 * the chosen coupon. It then calls submitPayment with the wallet money when the balance box is
 * checked, and otherwise hands the cents amount to the payment library.
 */
package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

class PayClickListener2 implements View.OnClickListener {
    final SubscribeOrderMainActivity activity;

    PayClickListener2(SubscribeOrderMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("220-3");
        String priceValue = activity.payAmountText.getText().toString().trim();
        int priceInt = 0;
        if (!TextUtils.isEmpty(priceValue)) {
            priceValue = priceValue.replace("￥", "");
            // Example: "￥12.35" becomes "12.35", scales to about 1235.0, and Math.round gives
            // 1235, which absorbs small float error. Text that is not a number makes
            // Float.parseFloat throw NumberFormatException.
            priceInt = (int) Math.round(Float.parseFloat(priceValue) * 100);
        }
        if (activity.payMode == 0) {
            if (!CommonUtils.isAlipayInstalled(activity)) {
                Toast.makeText(activity, R.string.is_alipay_installed, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (activity.payMode == 1) {
            if (!CommonUtils.isWeChatInstalled(activity)) {
                Toast.makeText(activity, R.string.is_wechat_installed, Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Any mode other than 0 or 1 skips params and cents. It passes the stripped amount as
            // a float, or 0 when the text was empty.
            activity.submitPayment(TextUtils.isEmpty(priceValue) ? 0f : Float.parseFloat(priceValue));
            return;
        }

        activity.params.put("reservationId", activity.payOrder.id);
        // totalFee is the stripped display text, not the cents value priceInt.
        activity.params.put("totalFee", priceValue);
        // couponIndex is 1-based. A coupon is sent only when 1 <= couponIndex <=
        // couponDraw.size(), and then entry couponIndex - 1 is read. Otherwise all three coupon
        // fields are sent as empty strings.
        if (activity.vouchers == null || activity.vouchers.couponDraw == null
                || activity.vouchers.couponDraw.size() < activity.couponIndex || activity.couponIndex < 1) {
            activity.params.put("couponId", "");
            activity.params.put("couponCode", "");
            activity.params.put("couponPrice", "");
        } else {
            activity.params.put("couponId", activity.vouchers.couponDraw.get(activity.couponIndex - 1).id);
            activity.params.put("couponCode", activity.vouchers.couponDraw.get(activity.couponIndex - 1).exchangeCode);
            activity.params.put("couponPrice", activity.vouchers.couponDraw.get(activity.couponIndex - 1).coupon.price);
        }
        // A checked balance box takes priority over modes 0 and 1: it calls submitPayment with the
        // wallet money instead of the payment library.
        if (activity.balanceCheck.isChecked()) {
            activity.submitPayment(activity.walletInfo.money);
        } else {
            if (activity.payMode == 0) {
                // Mode 0 passes secondPayCallback and mode 1 passes payCallback, both with the amount
                // priceInt.
                cn.beecloud.i.a(activity).b("示例应用-在线支付", priceInt, activity.payOrder.payBillNo, activity.params,
                        activity.secondPayCallback);
            } else if (activity.payMode == 1) {
                cn.beecloud.i.a(activity).a("示例应用-在线支付", priceInt, activity.payOrder.payBillNo, activity.params,
                        activity.payCallback);
            }
        }
    }
}
