/*
 * Touch handler for the Sina login icon: a press darkens the image by -80, release or cancel
 * restores it, and only release records a log point and starts loginSina.
 */
package com.landeza.car.activity.login;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.landeza.car.util.NetUtils;

class ThirdPartyTouchListener implements View.OnTouchListener {
	final LoginActivity loginActivity;
	ThirdPartyTouchListener(LoginActivity activity){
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
				NetUtils.logPoint("6-5");
				loginActivity.loginSina();
				break;
			case MotionEvent.ACTION_CANCEL: {
				loginActivity.setBrightness((ImageView) view, 0);
				break;
			}
		}
		// Consuming every event, ACTION_DOWN included, is what lets ACTION_UP reach this listener.
		return true;
	}
}
