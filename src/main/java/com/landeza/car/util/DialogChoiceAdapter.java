package com.landeza.car.util;

/**
 * Left maps to cancel and right maps to confirm. Both return false, so the dialog closes.
 */
final class DialogChoiceAdapter implements DialogChoiceCallback {

	final DialogActionCallback callback;

	DialogChoiceAdapter(DialogActionCallback callback) {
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
