/*
 * Reacts to the buttons of the version dialog built by UpdateManager.createUpdateDialog.
 * Confirming closes the dialog, logs through NetUtils and starts the APK download. Declining
 * closes it, logs other points and calls the caller's onConfirm so its flow continues.
 */
package com.landeza.car.action.update;

import android.app.Activity;

import com.landeza.car.util.DialogActionCallback;
import com.landeza.car.util.NetUtils;

class UpdateDialogCallback implements DialogActionCallback {
	final UpdateManager owner;
	final boolean showAfterUpdate;
	final UpdateCallback listener;

	UpdateDialogCallback(UpdateManager owner, boolean showAfterUpdate,
			UpdateCallback listener) {
		this.owner = owner;
		this.showAfterUpdate = showAfterUpdate;
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
		this.owner.updateDialog.cancel();

		// 52 进度升级弹出框
		NetUtils.logPoint("52-1");
		NetUtils.logPointPair(102, 1);
		this.owner.downloadApk();
		if (!this.showAfterUpdate) {
			Activity activity = (Activity) this.owner.context;
		}
	}

	@Override
	public void onCancel() {
		this.owner.updateDialog.cancel();
		// 52 进度升级弹出框
		NetUtils.logPoint("52-2");
		NetUtils.logPointPair(102, 2);

		// listener can be null because it is passed through unchecked from the handler message.
		if (this.listener != null)
			this.listener.onConfirm();
	}
}
