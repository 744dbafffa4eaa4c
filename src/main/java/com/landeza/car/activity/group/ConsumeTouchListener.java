/*
 * Touch listener that reports every event as handled, so the view's own touch handling, such as
 * scrolling, never runs.
 */
package com.landeza.car.activity.group;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final MasterPageChangeListener owner;
	ConsumeTouchListener(MasterPageChangeListener owner) {
		this.owner = owner;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
