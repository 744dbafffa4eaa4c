/*
 * Empty callback: both methods return at once without reading their arguments.
 */
package com.landeza.car.util;

import com.landeza.car.callback.TextSelectCallback;

final class NoOpHttpCallback3 implements TextSelectCallback {

	@Override
	public void onTextSelected(String cotent) {
	}

	@Override
	public void onIndexedTextSelected(int cotentIndex, String cotent) {

	}

}
