package com.landeza.car.util;

/**
 * For the titled dialog, whose right button carries the action: left cancels, right confirms, and
 * the dialog always closes.
 */
final class DialogChoiceAdapterAlt implements DialogChoiceCallback {

	final DialogActionCallback callback;

	DialogChoiceAdapterAlt(DialogActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onLeftChoice() {
		callback.onCancel();
		return false;
	}

	@Override
	public boolean onRightChoice() {
		callback.onConfirm();
		return false;
	}

}
