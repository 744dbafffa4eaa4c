/*
 * Main-thread handler for the personal screen. Message 0 refreshes the car information. Message 1
 * sets the avatar view to the bundled car_logo image, read through StoragePaths. Other codes are
 * ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.R;
import com.landeza.car.util.StoragePaths;

class PersonalHandler extends Handler {

		PersonalActivity activity;
		
		PersonalHandler(PersonalActivity activity){
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				activity.refreshCarInfo();
				break;
			case 1:
				activity.avatarView.setImageBitmap(StoragePaths.readBitmap(
						activity.mContext, R.mipmap.car_logo));
				break;

			}
		}

	}
