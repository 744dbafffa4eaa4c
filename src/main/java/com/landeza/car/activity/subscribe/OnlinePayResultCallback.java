package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

/**
 * Result of the online (WeChat or Alipay) payment of a reservation: success opens the success screen, cancel or failure
 * reports the message (101) and opens the failure screen.
 */
class OnlinePayResultCallback implements cn.beecloud.a.a_2 {
	final SubscribeOrderActivity activity;

	OnlinePayResultCallback(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(cn.beecloud.a.b_2 param) {
		cn.beecloud.b.b_2 result = (cn.beecloud.b.b_2) param;
		Intent intent = new Intent();
		switch (result.a()) {
		case "CANCEL":
		case "FAIL":
			if (!TextUtils.isEmpty(result.b())) {
				Message message = new Message();
				message.what = 101;
				message.obj = result.b();
				activity.handler.sendMessage(message);
			}
			intent.setClass(activity, PayFailureActivity.class);
			intent.putExtra("maintenanceId", activity.reservation.id);
			activity.startActivity(intent);
			break;
		case "SUCCESS":
			intent.setClass(activity, PaySuccessActivity.class);
			intent.putExtra("maintenanceId", activity.reservation.id);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
