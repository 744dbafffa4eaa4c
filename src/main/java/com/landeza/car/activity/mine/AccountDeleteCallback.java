/*
 * Removes a linked third-party login from the account screen once the server confirms the delete
 * request. A success response drops the matching account from both the activity's list and the
 * current user's account list, clears the activity's field for it and redraws that row. A failure
 * response or a transport error closes the loading dialog and shows an error toast instead.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;

class AccountDeleteCallback implements TextSelectCallback {
	final AccountSafeActivity activity;
	final String accountType;

	AccountDeleteCallback(AccountSafeActivity activity,
			String accountType) {
		this.activity = activity;
		this.accountType = accountType;
	}

	@Override
	public void onTextSelected(String responseText) {
		this.activity.closeLoadingDialog();
		Response response = App.getGson().fromJson(responseText, Response.class);
		if (response.isOK()) {
			if (TextUtils.equals(this.accountType, "2")) {
				this.activity.accountList.remove(this.activity.wechatAccount);
				App.currentUser.account.remove(this.activity.wechatAccount);
				this.activity.wechatAccount = null;
				this.activity.refreshWechatView();
			}
			if (TextUtils.equals(this.accountType, "4")) {
				this.activity.accountList.remove(this.activity.qqAccount);
				App.currentUser.account.remove(this.activity.qqAccount);
				this.activity.qqAccount = null;
				this.activity.refreshQqView();
			}
			if (TextUtils.equals(this.accountType, "3")) {
				this.activity.accountList.remove(this.activity.weiboAccount);
				App.currentUser.account.remove(this.activity.weiboAccount);
				this.activity.weiboAccount = null;
				this.activity.refreshWeiboView();
			}
			return;
		}

		// Reached only when the parsed response is not OK; the server's own message is shown.
		this.activity.showNetErrorToast(response.getMsg());
	}

	@Override
	public void onIndexedTextSelected(int code, String message) {
		this.activity.closeLoadingDialog();
		this.activity.showNetErrorToast(message);
	}
}
