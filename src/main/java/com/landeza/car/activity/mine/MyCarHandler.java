/*
 * Switches the my-cars screen between its list, empty frame and bottom layout according to
 * messages posted by the list callbacks.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MyCarHandler extends Handler {

	final MyCarActivity activity;

	MyCarHandler(MyCarActivity myCarActivity) {
		this.activity = myCarActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// Message 0 with no cars hides the list and the empty frame and shows the bottom
			// layout; with cars, it shows the list and hands the current list to the adapter.
			if (activity.cars.size() == 0) {
				activity.emptyFrame.setVisibility(View.GONE);
				activity.carList.setVisibility(View.GONE);
				activity.emptyFrame.setVisibility(View.GONE);
				activity.bottomLayout.setVisibility(View.VISIBLE);
			} else {
				activity.emptyFrame.setVisibility(View.GONE);
				activity.carList.setVisibility(View.VISIBLE);
				activity.bottomLayout.setVisibility(View.GONE);
				activity.carAdapter.setCars(activity.cars);
			}
			break;
		case 1:
			// The list callback posts message 1 on a load or parse failure, and it shows the empty
			// frame.
			activity.emptyFrame.setVisibility(View.VISIBLE);
			activity.carList.setVisibility(View.GONE);
			activity.emptyFrame.setVisibility(View.VISIBLE);
			activity.bottomLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	};
}
