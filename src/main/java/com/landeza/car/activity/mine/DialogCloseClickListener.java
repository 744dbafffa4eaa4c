/*
 * Closes the car detail dialog like the other close handlers, but first records a tracking point
 * through NetUtils.logPoint.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.view.View.OnClickListener;

import com.landeza.car.util.NetUtils;

class DialogCloseClickListener implements OnClickListener {

	final MyCarDetailActivity activity;

	DialogCloseClickListener(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("157-1");
		activity.dialog.dismiss();
	}
}
