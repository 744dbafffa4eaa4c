package com.landeza.car.util;

/**
 * The default style 2 dialog shows ok on the left and cancel on the right, so left maps to confirm
 * and right to cancel. Both return false, so the dialog closes.
 */
final class DialogChoiceAdapter implements DialogChoiceCallback {

	final DialogActionCallback callback;

	DialogChoiceAdapter(DialogActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onLeftChoice() {
		callback.onConfirm();
		return false;
	}

	@Override
	public boolean onRightChoice() {
		callback.onCancel();
		return false;
	}

}
