/*
 * Runs the app's self-update. The version reply, from checkUpdate's request or a caller's
 * CheckVersion passed to handleVersionResponse, is compared with the app_version string resource.
 * When they differ, an update dialog is queued; confirming it downloads the APK to external
 * storage, and this class, as DownloadListener, relays start, progress, finish and error to
 * UpdateHandler. The singleton keeps context, dialogs, update text and APK URL between these
 * steps, and every dialog change goes through the handler.
 */
package com.landeza.car.action.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.action.download.ApkDownloader;
import com.landeza.car.action.download.DownloadListener;
import com.landeza.car.activity.SplashActivity;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.entitys.CheckVersion;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 版本更新类
 */
public class UpdateManager implements DownloadListener {
	/**
	 * Codes handled by UpdateHandler; 505, which runs a listener's onConfirm, is written as a
	 * literal in notifyResult.
	 */
	private final int MSG_SHOW_DIALOG = 500;
	private final int MSG_SHOW_PROGRESS = 501;
	private final int MSG_DISMISS_PROGRESS = 502;
	private final int MSG_UPDATE_PROGRESS = 503;
	private final int MSG_INSTALL = 504;
	@SuppressWarnings("unused")
	private final String logTag = "CheckAppUpdate";
	ProgressDialog progressDialog;
	Dialog updateDialog;
	Context context;

	/**
	 * Two lines for the update dialog: the version label and the server's l text, cleared before
	 * each refill.
	 */
	ArrayList<String> updateInfo = null;
	String apkUrl;

	/**
	 * True from download start until onFinish or onError, so a second confirm only re-shows
	 * progress instead of starting another download.
	 */
	private boolean downloading = false;

	/**
	 * Handler's no-arg constructor binds it to the looper of the thread that first calls
	 * getInstance, which must therefore have one.
	 */
	final Handler handler = new UpdateHandler(this);
	private static UpdateManager instance;

	private UpdateManager() {
		this.updateInfo = new ArrayList<String>();
	}

	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}

		return instance;
	}

	/**
	 * Also finishes the splash screen when it is the current context, matched by simple class
	 * name; failures are reported, not thrown.
	 */
	final void dismissProgress() {
		try {
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
				this.progressDialog = null;
				if (SplashActivity.class.getSimpleName().equals(
						this.context.getClass().getSimpleName()))
					((Activity) this.context).finish();
			}
		} catch (Exception e) {

			CommonUtils.uploadException("弹出升级框出现异常-----", e);

		}
	}

	/**
	 * Reuses a dialog that is already showing; on an exception returns whatever was built, which
	 * is null if construction itself failed. Style 1 is the horizontal bar, whose default maximum
	 * of 100 fits the percentages from onProgress.
	 */
	final ProgressDialog showProgressDialog() {
		ProgressDialog dialog = null;
		if (this.progressDialog != null && this.progressDialog.isShowing())
			return this.progressDialog;
		try {
			dialog = new ProgressDialog(this.context);
			dialog.setProgressStyle(1);
			dialog.setTitle("系统提醒");
			dialog.setMessage("文件正在下载中...");
			dialog.setProgress(0);

			dialog.setIndeterminate(false);
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception e) {
		}
		return dialog;
	}

	Dialog createUpdateDialog(int type, boolean showAfterUpdate,
			UpdateCallback listener) {
		Dialog d = DialogFactory.createVersionDialog(context, type,
				new UpdateDialogCallback(this, showAfterUpdate, listener),
				this.updateInfo);

		return d;
	}

	/**
	 * 处理更新响应
	 */
	public void handleVersionResponse(CheckVersion version, Context context,
			UpdateCallback listener) {
		this.context = context;
		// version.r must be non-null; the check ignores case, so "S_OK" also counts as success.
		if ("s_ok".equals(version.r.toLowerCase())) {
			this.updateInfo.clear();
			if ("1".equals(version.f))
				Constant.forceUpdate = true;
			this.updateInfo.add(String.format("新版本：V%s",
					new Object[] { version.v }));
			this.updateInfo.add(version.l);
			this.apkUrl = version.u;
			// Plain string equality, not an ordering: server "3.2.0" against resource "3.1.0"
			// offers the update, and so would any other differing string.
			if (!context.getResources().getString(R.string.app_version)
					.equals(version.v)) {
				// Only the first differing result per process shows the dialog; later ones just
				// let the caller continue.
				if (Constant.updateDialogPending) {
					Constant.updateDialogPending = false;
					Message message = this.handler.obtainMessage();
					message.what = MSG_SHOW_DIALOG;
					message.obj = listener;
					this.handler.sendMessage(message);
				} else {
					listener.onConfirm();
				}

			} else {
				listener.onConfirm();
				listener.onCancel();
			}
		} else {
			listener.onConfirm();
		}
	}

	/**
	 * 检查版本更新
	 */
	public void checkUpdate(Context context, boolean showAfterUpdate,
			UpdateCallback listener) {
		this.context = context;

		RequestParams param = new RequestParams();
		param.put("os", "android");
		// The reply goes to VersionCheckCallback, and showAfterUpdate becomes its showResult.
		CarServiceApi api = new CarServiceApi(new VersionCheckCallback(this,
				context, listener, showAfterUpdate));

		api.checkVersion(param);
	}

	/**
	 * Shows a toast when upToDate is true; otherwise posts code 505 so listener.onConfirm runs on
	 * the handler's thread, and a null listener gets nothing.
	 */
	void notifyResult(boolean upToDate, UpdateCallback listener) {
		if (upToDate) {
			Toast.makeText(this.context, "已是最新版本", Toast.LENGTH_SHORT).show();
		} else if (listener != null) {
			Message message = Message.obtain();
			message.what = 505;
			message.obj = listener;
			this.handler.sendMessage(message);
		}
	}

	/**
	 * 下载APK
	 */
	final void downloadApk() {
		if (this.downloading) {
			onStart();
		} else {
			String sdcardPath = getSdcardPath();
			if (sdcardPath == null) {
				Toast.makeText(this.context, "SD卡不可用，无法下载更新", Toast.LENGTH_SHORT).show();
				return;
			}
			String path = sdcardPath + "/Car/app/";
			// Target is the external storage root + "/Car/app/" + package name + ".apk"; any file
			// already there is deleted and an empty one created before the download writes to it.
			String target = path + this.context.getPackageName() + ".apk";
			if (apkExists(target))
				new File(target).delete();
			prepareFile(path, target);
			this.downloading = true;
			new ApkDownloader().download(this.apkUrl, target, true,
					this);
		}
	}

	/**
	 * 检测 APK 文件是否存在
	 */
	private boolean apkExists(String path) {
		if (!TextUtils.isEmpty(path)) {
			File tmpFile = new File(path);

			if ((tmpFile.exists()) && (tmpFile.isFile())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 建立目录和文件，若不存在则创建
	 */
	private void prepareFile(String path, String target) {
		File dir = new File(path);
		if (!dir.exists())
			dir.mkdirs();
		File file = new File(target);
		if (!file.exists())
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	/**
	 * Returns the external storage root only when its state is "mounted"; otherwise null, which
	 * downloadApk turns into a toast.
	 */
	private String getSdcardPath() {
		String sdcardPath = null;
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				"mounted");
		if (sdcardExist) {
			sdcardPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
		}
		System.out.println("sdcard 路径：" + sdcardPath);
		return sdcardPath;
	}

	@Override
	public void onError(String error) {
		this.handler.sendEmptyMessage(MSG_DISMISS_PROGRESS);
		this.downloading = false;
	}

	@Override
	public void onFinish(String path) {
		// Installation is passed to the handler as code 504, which checks package name and
		// signatures first.
		Message message = this.handler.obtainMessage();
		message.what = MSG_INSTALL;
		message.obj = path;
		this.handler.sendMessage(message);
		this.downloading = false;
	}

	@Override
	public void onStart() {
		this.handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
	}

	@Override
	public void onProgress(String path, long downloaded, long fileSize) {
		Message message = this.handler.obtainMessage();
		message.what = MSG_UPDATE_PROGRESS;
		// Integer percentage: 512000 of 2048000 bytes gives 0.25 × 100 = 25; a fileSize of 0 gives
		// NaN or infinity, which the cast turns into 0 or Integer.MAX_VALUE.
		message.arg1 = ((int) (((float) downloaded / (float) fileSize) * 100.0F));
		this.handler.sendMessage(message);
	}
}
