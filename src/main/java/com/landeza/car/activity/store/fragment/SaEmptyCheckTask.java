/*
 * Posted with a ten-second delay from onCreateView. It shows the empty layout if no master rows
 * have arrived by then.
 */
package com.landeza.car.activity.store.fragment;

class SaEmptyCheckTask implements Runnable {
	final SaFragment fragment;

	SaEmptyCheckTask(SaFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		if (fragment.mainPages.size() <= 0) {
			fragment.handler.sendEmptyMessage(1);
		}
	}
}
