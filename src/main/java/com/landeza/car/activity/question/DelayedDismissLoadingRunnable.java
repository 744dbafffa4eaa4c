/*
 * NetworkRetryClickListener posts this with a delay; when run, it closes the loading dialog of the
 * activity that listener holds.
 */
package com.landeza.car.activity.question;

class DelayedDismissLoadingRunnable implements Runnable {

	final NetworkRetryClickListener listener;
	
	DelayedDismissLoadingRunnable(NetworkRetryClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.closeLoadingDialog();		
	}

}
