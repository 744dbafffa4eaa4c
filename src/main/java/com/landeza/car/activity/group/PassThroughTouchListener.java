/*
 * Touch listener that returns false for every event, leaving the view's own touch handling, such
 * as scrolling, in effect.
 */
package com.landeza.car.activity.group;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
	final MasterPageChangeListener owner;
	PassThroughTouchListener(MasterPageChangeListener owner) {
		this.owner = owner;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
