/*
 * Handles the reply to an account security request. The values the user typed are captured at
 * construction, so the success path can store them once the server confirms. Both paths close the
 * loading dialog first; an OK reply saves and refreshes the account views, and any other reply
 * shows the server's message.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;

class AccountSafeCallback2 implements TextSelectCallback {

	final AccountSafeActivity activity;
	final String mobile;
	final String oldPassword;
	final String newPassword;
	final String confirmPassword;

	AccountSafeCallback2(AccountSafeActivity accountSafeActivity, String mobile, String oldPassword, String newPassword, String confirmPassword) {
		this.activity = accountSafeActivity;
		this.mobile = mobile;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.confirmPassword = confirmPassword;
	}

	@Override
	public void onTextSelected(String text) {
		activity.closeLoadingDialog();
		Response response = App.getGson().fromJson(text, Response.class);
		if (response.isOK()) {
			activity.saveAccountStatus(mobile, oldPassword, newPassword, confirmPassword);
			activity.refreshAccountViews();
		} else {
			activity.showNetErrorToast(response.getMsg());
		}
	}

	/**
	 * The failure text is ignored and a generic network error toast is shown instead.
	 */
	@Override
	public void onIndexedTextSelected(int index, String text) {
		activity.closeLoadingDialog();
		activity.showNetErrorToast();
	}

}
