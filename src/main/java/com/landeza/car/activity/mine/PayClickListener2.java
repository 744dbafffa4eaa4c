/*
 * Starts a wallet top-up from WalletActivity's chosen amount and pay type. It logs the click,
 * checks that the matching pay app is installed, and fills the activity's extraParams map. It then
 * passes the amount in hundredths, rechargeNote, the map and a callback to the cn.beecloud call
 * chosen by payType.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

class PayClickListener2 implements View.OnClickListener {

	final WalletActivity activity;
	
	PayClickListener2(WalletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NetUtils.logPoint("220-3");
		
		// balance times 100, rounded to an int; for example, 38.5 gives 3850. totalFee below
		// sends the unscaled balance.
		int fenAmount = (int) Math.round(100 * activity.balance);

		// payType 1 (支付宝) needs Alipay; any other value needs WeChat.
		if (activity.payType == 1) {
			if (!CommonUtils.isAlipayInstalled(activity)) {
				Toast.makeText(activity, R.string.alipay_not_installed, Toast.LENGTH_SHORT).show();
				// Returning here leaves extraParams untouched, so nothing is sent when the app is
				// missing.
				return;
			}
		} else {
			if (!CommonUtils.isWeChatInstalled(activity)) {
				Toast.makeText(activity, R.string.wechat_not_installed, Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}

		// put replaces earlier values under the same keys, so repeated taps send the latest amount
		// and member id.
		activity.extraParams.put("totalFee", "" + activity.balance);
		activity.extraParams.put("memberId", App.currentUser.memberId);
		activity.extraParams.put("orderPayType", "2");

		// Type 1 passes queryCallback and type 0 passes payCallback to their calls.
		if (activity.payType == 1) {
			cn.beecloud.i.a(activity).b("安途车服-在线充值", fenAmount, activity.rechargeNote,
					activity.extraParams, activity.queryCallback);
		} else if (activity.payType == 0) {
			cn.beecloud.i.a(activity).a("安途车服-在线充值", fenAmount, activity.rechargeNote,
					activity.extraParams, activity.payCallback);
		}
	}

}
