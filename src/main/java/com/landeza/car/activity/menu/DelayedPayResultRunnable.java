/*
 * When run, reaches the activity through the PayResultCallback that posted it and sends message 3
 * to payHandler.
 */
package com.landeza.car.activity.menu;

class DelayedPayResultRunnable implements Runnable {
	final PayResultCallback callback;
	DelayedPayResultRunnable(PayResultCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		callback.activity.payHandler.sendEmptyMessage(3);
	}
}
