/*
 * Waits off the main thread for the manager's latch to reach zero, then posts message 1 so the
 * handler shows the first chained dialog.
 */
package com.landeza.car.activity.question2;

class DialogWaitRunnable implements Runnable {
	final MainDialogManager owner;
	DialogWaitRunnable(MainDialogManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			owner.latch.await();
			owner.handler.sendEmptyMessage(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
