/*
 * Counts VolidateCodeActivity's countdownSeconds down to zero, sending one tick per second to
 * timerHandler and then message 2; starting from 60, it sends ticks 60 through 1, then 2.
 */
package com.landeza.car.activity.mine;

import android.os.Message;

class CountdownRunnable2 implements Runnable {

	final VolidateCodeActivity activity;

	CountdownRunnable2(VolidateCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.countdownSeconds > 0) {
			Message message = Message.obtain();
			message.what = 1;
			message.obj = "" + activity.countdownSeconds;
			activity.timerHandler.sendMessage(message);
			try {
				// The sleep blocks the running thread for the whole count; run on timerHandler's
				// own thread, the ticks would only be handled after the loop ends.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt is only printed; the count still drops and the loop goes on.
				e.printStackTrace();
			}
			activity.countdownSeconds--;
		}
		activity.timerHandler.sendEmptyMessage(2);
	}

}
