/*
 * Switches ViolateActivity into edit mode, relabelling the edit button to the save text before
 * enableEditing runs.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class SaveClickListener2 implements View.OnClickListener {
	final ViolateActivity activity;

	SaveClickListener2(ViolateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.editButton.setText("保存");
		activity.enableEditing();
	}

}
