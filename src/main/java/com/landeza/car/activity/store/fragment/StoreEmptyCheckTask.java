/*
 * Runs ten seconds after onCreateView and shows the empty layout if no shops have been loaded by
 * then.
 */
package com.landeza.car.activity.store.fragment;

class StoreEmptyCheckTask implements Runnable {
	final StoreFragment fragment;

	StoreEmptyCheckTask(StoreFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		if (fragment.storeList.size() <= 0) {
			fragment.handler.sendEmptyMessage(1);
		}
	}
}
