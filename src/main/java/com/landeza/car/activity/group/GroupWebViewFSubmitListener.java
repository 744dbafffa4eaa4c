/*
 * Checks the sign-up dialog before submitting. The name and phone are trimmed and each must be
 * non-empty; otherwise a toast names the missing field and the dialog stays open. When both are
 * present, it submits the reservation for groupId and then closes the dialog.
 */
package com.landeza.car.activity.group;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class GroupWebViewFSubmitListener implements View.OnClickListener {
	final WebViewGroupFActivity activity;
	final String groupId;

	GroupWebViewFSubmitListener(WebViewGroupFActivity activity, String groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(activity.mContext, "请输入名称", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		String phone = activity.mobileEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(activity.mContext, "请输手机号码",
					Toast.LENGTH_SHORT).show();
			return;
		}

		activity.submitReservation(name, phone, groupId);
		activity.dialog.dismiss();
	}
}
