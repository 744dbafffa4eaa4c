/*
 * Turns a tap on a maintenance row into a click on that row's checkbox, which toggles the box and
 * fires its check listener.
 */
package com.landeza.car.activity.menu.adapter;

import android.view.View;

class MaintenanceRowClickListener implements View.OnClickListener {
	final MaintenanceAdapter2 adapter;
	final MaintenanceViewHolder holder;

	MaintenanceRowClickListener(MaintenanceAdapter2 adapter, MaintenanceViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.checkBox.performClick();
	}

}
