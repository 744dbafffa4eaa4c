/*
 * Switches ClaimActivity into edit mode by relabelling the edit control to 保存 and calling
 * enableEditing.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		activity.editLabel.setText("保存");
		activity.enableEditing();
	}

	final ClaimActivity activity;

	SaveClickListener(ClaimActivity activity) {
		this.activity = activity;
	}

}
