/*
 * Does the update flow's UI work on the looper this handler is bound to, driven by codes 500 to
 * 505 from UpdateManager and VersionCheckCallback. It shows the update dialog; shows, advances or
 * dismisses download progress; hands a finished APK to the system installer; or calls a listener's
 * onConfirm. A downloaded file is installed only if its package name matches this app and its
 * signatures equal the installed ones; otherwise it is deleted.
 */
package com.landeza.car.action.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.CommonUtils;

import java.io.File;
import java.util.Arrays;

class UpdateHandler extends Handler {
	final UpdateManager owner;

	UpdateHandler(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 500:
			int type = msg.arg1;
			// The shown senders set only what and obj, so arg1 arrives as 0: type is 0 and
			// showAfterUpdate is false.
			boolean showAfterUpdate = msg.arg1 == 1;
			UpdateCallback listener = (UpdateCallback) msg.obj;
			// owner.context must be an Activity here; skipping the dialog while it finishes avoids
			// attaching a window to a closing screen.
			if (!((Activity) this.owner.context).isFinishing()) {
				this.owner.updateDialog = this.owner.createUpdateDialog(
						type, showAfterUpdate, listener);
				this.owner.updateDialog.setCanceledOnTouchOutside(false);
				try {
					this.owner.updateDialog.show();
				} catch (Exception e) {
					CommonUtils.uploadException("弹出升级框出现异常-----handler", e);
				}
			}

			break;
		case 501:
			this.owner.progressDialog = this.owner.showProgressDialog();
			break;
		case 502:
			this.owner.dismissProgress();
			break;
		case 503:
			// Progress can arrive after showProgressDialog failed and left progressDialog null.
			if (this.owner.progressDialog != null) {
				this.owner.progressDialog.setProgress(msg.arg1);
			}
			break;
		case 504:
			this.owner.dismissProgress();

			String target = (String) msg.obj;
			if (!matchesInstalledPackage(target)) {
				new File(target).delete();
				break;
			}
			// ACTION_VIEW with the APK MIME type opens the system package installer; NEW_TASK lets
			// the start work from a non-activity Context.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(new File(target)),
					"application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.owner.context.startActivity(intent);
			break;
		case 505:
			((UpdateCallback) msg.obj).onConfirm();
		}
	}

	private boolean matchesInstalledPackage(String archivePath) {
		try {
			PackageManager pm = this.owner.context.getPackageManager();
			String packageName = this.owner.context.getPackageName();
			PackageInfo archive = pm.getPackageArchiveInfo(archivePath,
					PackageManager.GET_SIGNATURES);
			if (archive == null || !packageName.equals(archive.packageName)
					|| archive.signatures == null
					|| archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			// Arrays.equals requires the same number of signatures, equal in the same order.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (Exception e) {
			return false;
		}
	}
}
