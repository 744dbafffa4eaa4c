/*
 * Starts an online payment from WebViewActivity: it checks that the app for the chosen payType is
 * installed, fills activity.extras, and passes the amount, mSequenceNo and extras to the payment
 * library with a listener.
 */
package com.landeza.car.activity.menu;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;
import com.landeza.car.common.util.PayAppUtils;

class PayClickListener implements View.OnClickListener {
	final WebViewActivity activity;

	PayClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("220-3");
		// Converted to cents and rounded to the nearest cent.
		int mAmount = (int) Math.round(activity.amount * 100);
		// payType 0 needs Alipay and any other value needs WeChat; a missing app shows a toast and
		// returns before extras are touched.
		if (activity.payType == 0) {
			if (!PayAppUtils.isAlipayInstalled(activity)) {
				Toast.makeText(activity, R.string.no_alipay_installed, Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			if (!PayAppUtils.isWeChatInstalled(activity)) {
				Toast.makeText(activity, R.string.no_wechat_installed, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// totalFee holds the unconverted amount as text, so 12.3 gives "12.3" here while mAmount
		// passed below is 1230.
		activity.extras.put("totalFee", activity.amount + "");
		activity.extras.put("memberId", App.currentUser.memberId);
		activity.extras.put("orderPayType", "3");
		// Only payType 0 and 1 start a call: 0 passes queryListener, 1 passes paymentListener;
		// another value fills extras and stops.
		if ((activity.payType == 0)) {
			cn.beecloud.i.a(activity).b("示例应用-在线支付", mAmount, activity.mSequenceNo, activity.extras,
					activity.queryListener);
		} else if (activity.payType == 1) {

			cn.beecloud.i.a(activity).a("示例应用-在线支付", mAmount, activity.mSequenceNo, activity.extras,
					activity.paymentListener);
		}
	}
}
