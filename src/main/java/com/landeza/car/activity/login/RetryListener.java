/*
 * Click callback that only posts an empty message with code 4 to the login activity's handler.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.ClickCallback;

class RetryListener implements ClickCallback {
	final LoginActivity loginActivity;
	RetryListener(LoginActivity activity){
		loginActivity = activity;
	}

	@Override
	public void onClick2() {
		loginActivity.handler.sendEmptyMessage(4);
	}
}
