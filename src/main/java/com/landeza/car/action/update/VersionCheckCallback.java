/*
 * Receives the version endpoint's reply for UpdateManager.checkUpdate. onTextSelected parses the
 * JSON into CheckVersion with Gson and decides, through the owner's shared fields and handler,
 * whether to queue the update dialog or let the caller continue. onIndexedTextSelected instead
 * reports a result at most once, gated by Constant.updateDialogPending.
 */
package com.landeza.car.action.update;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.CheckVersion;

class VersionCheckCallback implements TextSelectCallback {
	final UpdateManager owner;
	final Context context;
	final UpdateCallback listener;
	final boolean showResult;

	// 检测版本回调
	VersionCheckCallback(UpdateManager owner, Context context,
			UpdateCallback listener, boolean showResult) {
		this.owner = owner;
		this.context = context;
		this.listener = listener;
		this.showResult = showResult;
	}

	@Override
	public void onTextSelected(String text) {
		Gson gson = new Gson();
		CheckVersion version = gson.fromJson(text,
				CheckVersion.class);
		// Same steps as UpdateManager.handleVersionResponse, so a change to one belongs in both;
		// version and version.r must be non-null.
		if ("s_ok".equals(version.r.toLowerCase())) {
			this.owner.updateInfo.clear();
			if ("1".equals(version.f))
				Constant.forceUpdate = true;
			this.owner.updateInfo.add(String.format("新版本：V%s",
					new Object[] { version.v }));
			this.owner.updateInfo.add(version.l);
			this.owner.apkUrl = version.u;
			if (!this.context.getResources().getString(R.string.app_version)
					.equals(version.v)) {
				if (Constant.updateDialogPending) {
					Constant.updateDialogPending = false;
					Message message = this.owner.handler.obtainMessage();
					// 500 is UpdateManager.MSG_SHOW_DIALOG.
					message.what = 500;
					message.obj = this.listener;
					this.owner.handler.sendMessage(message);
				} else {
					this.listener.onConfirm();
				}

			} else {
				this.listener.onConfirm();
				this.listener.onCancel();
			}
		} else {
			this.listener.onConfirm();
		}
	}

	@Override
	public void onIndexedTextSelected(int position, String text) {
		if (Constant.updateDialogPending) {
			Constant.updateDialogPending = false;
			// With showResult true the up-to-date toast appears; with false the listener's
			// onConfirm is posted.
			this.owner.notifyResult(this.showResult, this.listener);
		}
	}

}
