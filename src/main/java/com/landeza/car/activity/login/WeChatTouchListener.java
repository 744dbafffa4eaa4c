/*
 * Touch handler for the WeChat login icon: a press darkens the image, and release or cancel
 * restores it. Release records a log point and starts WeChat login only if the WeChat client is
 * installed; otherwise it shows a toast asking the user to install it.
 */
package com.landeza.car.activity.login;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.NetUtils;

class WeChatTouchListener implements View.OnTouchListener {
	final LoginActivity loginActivity;

	WeChatTouchListener(LoginActivity activity) {
		loginActivity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motion) {
		switch (motion.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			loginActivity.setBrightness((ImageView) view, -80);
			break;
		}
		case MotionEvent.ACTION_UP:
			loginActivity.setBrightness((ImageView) view, 0);
			NetUtils.logPoint("6-3");
			if (CommonUtils.isWeChatInstalled(loginActivity)) {
				loginActivity.loginWechat();
			} else {
				Toast.makeText(loginActivity, "请先安装微信客户端", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case MotionEvent.ACTION_CANCEL: {
			loginActivity.setBrightness((ImageView) view, 0);
			break;
		}
		default:
			break;
		}
		// Returning true for all events keeps ACTION_UP coming to this listener after ACTION_DOWN.
		return true;
	}
}
