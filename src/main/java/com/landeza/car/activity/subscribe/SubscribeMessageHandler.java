package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.TextProperties;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * UI updates of the repair order screen by msg.what: 1 coupons loaded, 3 wallet loaded, 7 pay
 * order created, 8 reservation booked for paying at the store, 100 amount left after the wallet,
 * 101 payment error report.
 */
class SubscribeMessageHandler extends Handler {
	final SubscribeOrderActivity activity;

	SubscribeMessageHandler(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// A rowNum of 0 counts as no coupons. Otherwise the highest-priced coupon is chosen;
			// couponIndex is 1-based.
			if (activity.vouchers == null || activity.vouchers.rowNum == 0 || activity.vouchers.couponDraw == null
					|| activity.vouchers.couponDraw.size() <= 0) {
				activity.tvCoupon.setText("无可用代金券");
				activity.selectedCoupon = null;
			} else {
				activity.selectedCoupon = activity.vouchers.couponDraw.get(0);
				activity.couponIndex = 1;
				for (int i = 0; i < activity.vouchers.couponDraw.size(); i++) {
					if (Integer.parseInt(activity.vouchers.couponDraw.get(i).coupon.price) > Integer
							.parseInt(activity.selectedCoupon.coupon.price)) {
						activity.selectedCoupon = activity.vouchers.couponDraw.get(i);
						activity.couponIndex = i + 1;
					}
				}
				if (!TextUtils.isEmpty(activity.selectedCoupon.coupon.fullName)) {
					activity.tvCoupon.setText(activity.selectedCoupon.coupon.fullName);
				} else {
					activity.tvCoupon.setText("代金券数据错误");
					activity.selectedCoupon = null;
				}
			}
			break;
		case 3:
			// The wallet entry shows only for a usable wallet whose money is below the order
			// expense; its lines come from contentList.
			if (activity.wallet != null && activity.wallet.isCanUse == 1
					&& activity.wallet.money < activity.repairProject.expense) {
				activity.layoutWalletEntry.setVisibility(View.VISIBLE);
				if (activity.wallet.contentList != null) {
					for (int i = 0; i < activity.wallet.contentList.size() && i < 2; i++) {
						TextView line = i == 0 ? activity.tvFirstLine : activity.tvSecondLine;
						line.setText(styled(activity.wallet.contentList.get(i)));
						line.setVisibility(View.VISIBLE);
					}
				}
			} else {
				activity.layoutWalletEntry.setVisibility(View.GONE);
			}
			break;
		case 7: {
			// With nothing to pay the success screen opens at once; otherwise the pay sheet opens
			// once.
			String priceValue = activity.tvExpense.getText().toString().trim();
			float price = 0;
			if (!TextUtils.isEmpty(priceValue)) {
				price = Float.parseFloat(priceValue.replace("￥", ""));
			}
			if (price <= 0) {
				Intent successIntent = new Intent(activity, PaySuccessActivity.class);
				successIntent.putExtra("maintenanceId", activity.reservation.id);
				activity.startActivity(successIntent);
			} else if (activity.payDialog == null || !activity.payDialog.isShowing()) {
				activity.showPayDialog();
				Logger.addOperationLog(activity.reservation.id, "3");
			}
			break;
		}
		case 8: {
			Intent intent = new Intent(activity, MaintenanActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("from", "pay");
			activity.startActivity(intent);
			activity.finish();
			break;
		}
		case 100:
			if (activity.payDialog != null && activity.payDialog.isShowing()) {
				// msg.obj is the amount in fen; it is shown in yuan with two decimals.
				activity.tvPayAmount.setText("￥" + new BigDecimal((int) msg.obj).movePointLeft(2).toPlainString());
				activity.tvRecharge.setText("点我充值");
				activity.tvRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				activity.tvRecharge.setVisibility(View.VISIBLE);
				activity.tvRecharge.setOnClickListener(new WalletOpenClickListener(activity));
				if (activity.wallet != null && activity.wallet.isHasActivity == 1) {
					activity.tvActivityHint.setText("享巨额优惠");
					activity.tvActivityHint.setVisibility(View.VISIBLE);
				}
				// The wallet is spent, so the rest must go through an online method.
				activity.tvWalletBalance.setText("￥0");
				activity.cbWallet.setClickable(false);
				activity.cbWallet.setChecked(false);
				activity.ivWalletIcon.setImageResource(R.drawable.icon_select_n);
				activity.tvWalletLabel.setTextColor(activity.getResources().getColor(R.color.orange_f86));
			}
			break;
		case 101:
			CommonUtils.uploadException((String) msg.obj, new TimeoutException());
			break;
		default:
			break;
		}
	}

	/**
	 * Joins the pieces and colours each at its own place in the joined text; colours are hex
	 * without "#".
	 */
	private CharSequence styled(List<TextProperties> pieces) {
		StringBuilder builder = new StringBuilder();
		for (TextProperties text : pieces) {
			builder.append(text.content);
		}
		String value = builder.toString();
		SpannableStringBuilder styleBuilder = new SpannableStringBuilder(value);
		int end = 0;
		for (TextProperties text : pieces) {
			int start = end;
			end += String.valueOf(text.content).length();
			if (!TextUtils.isEmpty(text.content)) {
				styleBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#" + text.color)), start,
						end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return styleBuilder;
	}
}
