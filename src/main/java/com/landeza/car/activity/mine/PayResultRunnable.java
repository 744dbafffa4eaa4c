/*
 * Posted with a one-second delay by PayResultCallback; when run, it sends message 3 to
 * WalletActivity's handler.
 */
package com.landeza.car.activity.mine;

class PayResultRunnable implements Runnable {

	final PayResultCallback callback;
	
	PayResultRunnable(PayResultCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.handler.sendEmptyMessage(3);
	}

}
