/*
 * Callback whose two methods do nothing, for replies that need no handling.
 */
package com.landeza.car.util;

import com.landeza.car.callback.TextSelectCallback;

final class NoOpHttpCallback1 implements TextSelectCallback {

	@Override
	public void onTextSelected(String cotent) {

	}

	@Override
	public void onIndexedTextSelected(int cotentIndex, String cotent) {

	}

}
