/*
 * After each layout change, logs it and shrinks the side children of storePager to 90% height, the
 * same resting scale StoreScaleScrollListener gives side cards.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

import com.landeza.car.util.Logger;

class StoreLayoutChangeListener implements View.OnLayoutChangeListener {

	final FromMainSelectStoreActivity activity;

	StoreLayoutChangeListener(FromMainSelectStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		Logger.logHttp("onLayoutChange");
		int count = activity.storePager.getChildCount();
		// With fewer than three children, at position 0 the neighbour is child 1, otherwise child
		// 0.
		if (count < 3) {
			if (activity.storePager.getChildAt(1) != null) {
				int position = activity.storePager.getCurrentPosition();
				if (position == 0) {
					activity.storePager.getChildAt(1).setScaleY(0.9f);
				} else {
					activity.storePager.getChildAt(0).setScaleY(0.9f);
				}
			}
		} else {
			// With three or more children, children 0 and 2 shrink and child 1 is left untouched.
			if (activity.storePager.getChildAt(0) != null) {
				activity.storePager.getChildAt(0).setScaleY(0.9f);
			}
			if (activity.storePager.getChildAt(2) != null) {
				activity.storePager.getChildAt(2).setScaleY(0.9f);
			}
		}
	}

}
