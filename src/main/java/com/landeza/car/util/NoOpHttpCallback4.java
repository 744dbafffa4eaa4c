/*
 * Does-nothing callback; plain and indexed results are both dropped without effect.
 */
package com.landeza.car.util;

import com.landeza.car.callback.TextSelectCallback;

final class NoOpHttpCallback4 implements TextSelectCallback {

	@Override
	public void onTextSelected(String cotent) {
	}

	@Override
	public void onIndexedTextSelected(int cotentIndex, String cotent) {

	}

}
