/*
 * Shows a two-button prompt to set a password when the server supplied prompt text, and otherwise
 * passes control down the chain. prepare requests the text and PasswordCheckCallback stores it in
 * message. PasswordDialogListener then dismisses the dialog and continues the chain.
 */
package com.landeza.car.activity.question2;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.api.MemberApi;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.Logger;

import java.util.concurrent.CountDownLatch;

public class PasswordDialog extends DialogItem {
	
	String message;
	Activity activity;
	private View anchor;
	Dialog dialog;
	
	public PasswordDialog(Activity activity, View anchor) {
		super();
		this.activity = activity;
		this.anchor = anchor;
	}
	
	
	
	@Override
	public String getKey() {
		return "setPassword";
	}

	@Override
	public void prepare(CountDownLatch latch) {
		requestPasswordAlert(latch);
	}
	
	@Override
	public void show() {
		// A null or empty message means no prompt is needed.
		if (TextUtils.isEmpty(message)) {
			showNext();
			return;
		}
		
		dialog = DialogFactory.createStyle2Dialog(activity, message,
				"设置密码", "下次在说", new PasswordDialogListener(this));
		dialog.show();
	}
	

	private void requestPasswordAlert(CountDownLatch latch) {
		MemberApi memberApi = new MemberApi(new PasswordCheckCallback(this, latch));
		memberApi.getPasswordBox();
		Logger.logInfo("MainDialogBussiness", "PasswordAlert  start");
	}
	
	

	
}
