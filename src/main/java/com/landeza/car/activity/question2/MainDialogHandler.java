package com.landeza.car.activity.question2;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

/**
 * Runs on the looper of the thread that built MainDialogManager.
 */
class MainDialogHandler extends Handler {
	final MainDialogManager owner;
	
	MainDialogHandler(MainDialogManager owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// One count per item startDialogs registers, whatever keys the server sent, created
			// before startDialogs so every prepare gets this latch.
			owner.latch = new CountDownLatch(6);
			owner.startDialogs();
			break;
		case 1:
			// Sent once every count is down; current is the head of the chain.
			if (owner.current != null) {
				owner.current.show();
			}
		}
		

	} // end of handleMessage(Message)
	
}
