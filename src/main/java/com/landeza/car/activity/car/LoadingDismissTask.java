/*
 * Closes ViolationEditInfoActivity's loading dialog when run, and holds no other state.
 */
package com.landeza.car.activity.car;

class LoadingDismissTask implements Runnable {
	
	final ViolationEditInfoActivity activity;
	
	LoadingDismissTask(ViolationEditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.closeLoadingDialog();
	}
}
