/*
 * On click, relabels the edit button and makes the activity's fields editable through setEditable.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class PrakSaveClickListener implements View.OnClickListener {
	final PrakActivity activity;

	PrakSaveClickListener(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.editButton.setText("保存");
		activity.setEditable();
	}
}
