package com.landeza.car.activity.subscribe;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

/**
 * Pays the reservation from the pay sheet. The amount is read from the sheet's label in yuan, so
 * "￥12.50" becomes 1250 fen. payMode 0 pays by WeChat, 1 by Alipay, 2 (and a checked wallet box)
 * from the wallet through submitPayment.
 */
class PayButtonClickListener implements View.OnClickListener {
	final SubscribeOrderActivity activity;

	PayButtonClickListener(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("220-3");
		String priceValue = activity.tvPayAmount.getText().toString().trim();
		int priceInt = 0;
		if (!TextUtils.isEmpty(priceValue)) {
			priceValue = priceValue.replace("￥", "");
			priceInt = (int) Math.round(Float.parseFloat(priceValue) * 100);
		}
		if (activity.payMode == 0) {
			if (!CommonUtils.isWeChatInstalled(activity)) {
				Toast.makeText(activity, R.string.is_wechat_installed, Toast.LENGTH_SHORT).show();
				return;
			}
		} else if (activity.payMode == 1) {
			if (!CommonUtils.isAlipayInstalled(activity)) {
				Toast.makeText(activity, R.string.is_alipay_installed, Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			activity.submitPayment(Float.parseFloat(priceValue));
			return;
		}

		activity.params.put("reservationId", activity.reservation.id);
		activity.params.put("totalFee", priceValue);
		// Coupon params are sent blank unless couponIndex lies within 1..size of couponDraw.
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
		// With the wallet box checked the wallet money goes first; the server answers with what is
		// left to pay online.
		if (activity.cbWallet.isChecked() && activity.wallet != null) {
			activity.submitPayment(activity.wallet.money);
		} else if (activity.payMode == 0) {
			cn.beecloud.i.a(activity).a("示例应用-在线支付", priceInt, activity.reservation.payBillNo, activity.params,
					activity.payCallback);
		} else {
			cn.beecloud.i.a(activity).b("示例应用-在线支付", priceInt, activity.reservation.payBillNo, activity.params,
					activity.balanceCallback);
		}
	}
}
