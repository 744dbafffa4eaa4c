/*
 * Handles the two buttons of the password prompt. Both log a point, dismiss the dialog and
 * continue the chain; the left one first opens ResetPwdActivity marked as started from main.
 */
package com.landeza.car.activity.question2;

import android.content.Intent;

import com.landeza.car.activity.mine.ResetPwdActivity;
import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class PasswordDialogListener implements DialogChoiceCallback {
	/**
	 * 
	 * 确定   选择
	 */
	@Override
	public boolean onLeftChoice() {
		NetUtils.logPoint("240-1");
		Intent intent = new Intent(owner.activity, ResetPwdActivity.class);
		intent.putExtra("activity", "main");
		owner.activity.startActivity(intent);
		owner.dialog.dismiss();
		// The chain continues right after the activity is started, not when it finishes.
		owner.showNext();
		return true;
	}

	/**
	 * 下次再说
	 */
	@Override
	public boolean onRightChoice() {
		NetUtils.logPoint("240-2");
		// 下次再说
		owner.dialog.dismiss();
		
		owner.showNext();
		return true;
	}

	final PasswordDialog owner;

	PasswordDialogListener(PasswordDialog owner) {
		super();
		this.owner = owner;
	}
	
}
