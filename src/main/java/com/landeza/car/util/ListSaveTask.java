/*
 * Runnable that passes its list and callback to DataWriter.writeList when run; any exception is
 * swallowed, so a failed write ends silently.
 */
package com.landeza.car.util;

import com.landeza.car.callback.StringListCallback;

import java.util.List;

final class ListSaveTask implements Runnable {

	final List items;
	final StringListCallback callback;
	
	ListSaveTask(List items, StringListCallback callback) {
		this.items = items;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			DataWriter.writeList(items, callback);
		} catch (Exception e) {}
	}
}
