package com.landeza.car.activity.menu.fragment;

import android.os.Handler;

/**
 * The repair form's UI-thread handler; the form posts no messages to it, so it handles none.
 */
class WeixiuHandler extends Handler {
	final WeixiuFragment fragment;

	WeixiuHandler(WeixiuFragment fragment) {
		this.fragment = fragment;
	}
}
