/*
 * Main-thread handler for plate changes. Codes 0 and 1 show a confirm dialog with the message
 * text: code 0 passes flag 1 (changes remain) and code 1 passes flag 0 (limit reached). Code 2
 * writes a looked-up plate number into provinceView.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

 class PlateMessageHandler2 extends Handler {

		PersonalActivity activity;
		
		PlateMessageHandler2(PersonalActivity activity){
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				activity.showConfirmDialog((String) msg.obj,1);
				break;
			case 1:
				activity.showConfirmDialog((String) msg.obj,0);
				break;
			case 2:
				activity.provinceView.setText((String) msg.obj);
				break;
			}
		}

	}
