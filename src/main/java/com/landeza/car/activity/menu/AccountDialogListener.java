/*
 * Answers AccountActivity's save dialog: confirming dismisses it and calls onClick2 on the
 * fragment stored under TAG_BAOYANG, while cancelling dismisses it and finishes the activity.
 */
package com.landeza.car.activity.menu;

import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.util.DialogActionCallback;

/**
 * 对话框监听
 */
class AccountDialogListener implements DialogActionCallback {

	@Override
	public void onConfirm() {

		activity.saveDialog.dismiss();

		((BaoyangFragment) activity.fragments.get("TAG_BAOYANG")).onClick2();

	}

	final AccountActivity activity;

	AccountDialogListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {

		activity.saveDialog.dismiss();
		activity.finish();

	}
}
