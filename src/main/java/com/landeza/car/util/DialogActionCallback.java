/*
 * A confirm/cancel callback that the click listeners and choice adapters here route button presses
 * to.
 */
package com.landeza.car.util;

public interface DialogActionCallback {

	void onConfirm();

	void onCancel();

}
