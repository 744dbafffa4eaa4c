/*
 * Turns each onClick2 into message 1 on the parts activity's handler, so the follow-up runs on the
 * handler's thread.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.ClickCallback;

class SubscribePartsRetryCallback implements ClickCallback {

	final SelelctSubscribePartsActivity activity;

	SubscribePartsRetryCallback(SelelctSubscribePartsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick2() {
		activity.handler.sendEmptyMessage(1);
	}

}
