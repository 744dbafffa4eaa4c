/*
 * Mirrors one row's checkbox into MaintenanceActivity.partTypes. A check stores the item's type
 * name under its id, an uncheck removes the id, and in both cases the item is logged.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.CompoundButton;

import com.landeza.car.activity.menu.MaintenanceActivity;
import com.landeza.car.entitys.ProjectItem;
import com.landeza.car.util.Logger;

class MaintenanceCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MaintenanceAdapter2 adapter;
	final int position;

	MaintenanceCheckListener(MaintenanceAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Reads the item at the position captured at construction, taken from the static list as
		// it is when the change happens.
		ProjectItem item = MaintenanceActivity.projectItems.get(position);

		if (isChecked) {
			MaintenanceActivity.partTypes.put(item.id, item.type.name);
		} else {
			if (MaintenanceActivity.partTypes.containsKey(item.id))
				MaintenanceActivity.partTypes.remove(item.id);
		}

		Logger.logHttp(item.type.checked + "::" + item.toString());
	}

}
