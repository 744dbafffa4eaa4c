package com.landeza.car.activity.menu.fragment;

import android.os.Handler;

/**
 * The maintenance form's UI-thread handler; the form posts no messages to it, so it handles none.
 */
class MileageHandler extends Handler {
	final BaoyangFragment fragment;

	MileageHandler(BaoyangFragment fragment) {
		this.fragment = fragment;
	}
}
