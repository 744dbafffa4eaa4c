package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;

/**
 * Message 2 (obj: the card position): that car becomes the current one; its page is loaded when
 * it is not there yet.
 */
class MessageHandler extends Handler {
	final NewCarTestFragment fragment;

	MessageHandler(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			int position = (Integer) msg.obj;
			if (position < 0 || position >= NewCarTestFragment.itemIds.size()) {
				return;
			}
			String carId = NewCarTestFragment.itemIds.get(position);
			if (NewCarTestFragment.pageDataByCarId.get(carId) != null) {
				NewCarTestFragment.mainPageData = NewCarTestFragment.pageDataByCarId.get(carId);
			} else {
				fragment.loadCarDetail(carId);
			}
		}
	}
}
