/*
 * Receives the outcome of the update prompt for an UpdateDialog. It records a per-member day stamp
 * under showCheckVersionDialog, which UpdateDialog.show compares before offering the update again.
 */
package com.landeza.car.activity.question2;

import android.text.TextUtils;

import com.landeza.car.action.Constant;
import com.landeza.car.action.update.UpdateCallback;
import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;

import java.util.Calendar;

/**
 * onConfirm stamps today and continues the chain. onCancel does neither.
 */
class UpdateDialogListener implements UpdateCallback {
	final UpdateDialog owner;
	UpdateDialogListener(UpdateDialog dialog) {
		this.owner = dialog;
	}
	@Override
	public void onConfirm() {
		// Uses the owner's calendar, captured when the UpdateDialog was built, so 4 December
		// stores 11*100+4 = 1104, the same value show computes.
		int dayOfYear = owner.calendar
				.get(Calendar.MONTH) * 100
				+ owner.calendar.get(Calendar.DAY_OF_MONTH);
		if (null != App.currentUser
				&& !TextUtils.isEmpty(App.currentUser.memberId)) {
			CommonUtils.saveStringToPrefs(App.currentUser.memberId, dayOfYear
					+ "", "showCheckVersionDialog");
		}
		if (Constant.isDebug && TextUtils.isEmpty(Constant.addressText)) {
		}
		owner.showNext();
	}
	
	@Override
	public void onCancel() {
	}

}
