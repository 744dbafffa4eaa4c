/*
 * Keeps BaoyangFragment.selectedItems in step with one row's checkbox. Checking calls logPointPair
 * and then stores the item's type name under its id; unchecking removes the id.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.CompoundButton;

import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.entitys.ProjectItem;
import com.landeza.car.util.NetUtils;

class BaoyangCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BaoyangAdapter adapter;
	final int position;

	BaoyangCheckListener(BaoyangAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// The position is fixed when the listener is made, so this reads whatever item sits there
		// in the static list at the moment of the change.
		ProjectItem item = BaoyangFragment.projects.get(position);

		if (isChecked) {
			NetUtils.logPointPair(112, 2);
			BaoyangFragment.selectedItems.put(item.id, item.type.name);
		} else {
			if (BaoyangFragment.selectedItems.containsKey(item.id))
				BaoyangFragment.selectedItems.remove(item.id);
		}
	}

}
