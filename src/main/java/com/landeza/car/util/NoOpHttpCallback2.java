/*
 * Callback that ignores both plain and indexed results, for requests whose reply is unused.
 */
package com.landeza.car.util;

import com.landeza.car.callback.TextSelectCallback;

final class NoOpHttpCallback2 implements TextSelectCallback {

	@Override
	public void onTextSelected(String cotent) {

	}

	@Override
	public void onIndexedTextSelected(int cotentIndex, String cotent) {

	}

}
