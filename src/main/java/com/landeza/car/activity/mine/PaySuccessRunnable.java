/*
 * Posted one second after a successful payment by PaySuccessCallback; sends message 3 to
 * WalletActivity's handler.
 */
package com.landeza.car.activity.mine;

class PaySuccessRunnable implements Runnable {

	final PaySuccessCallback callback;
	
	PaySuccessRunnable(PaySuccessCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.handler.sendEmptyMessage(3);
	}

}
