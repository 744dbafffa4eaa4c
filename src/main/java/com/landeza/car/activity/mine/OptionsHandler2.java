/*
 * Main-thread handler for the options screen. Message 0 finishes the activity;
 * OptionsSubmitCallback sends it after a successful submission.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

 class OptionsHandler2 extends Handler {

		OptionsActivity activity;
		
		OptionsHandler2(OptionsActivity activity){
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				activity.finish();
				break;
			}
		}

	}
