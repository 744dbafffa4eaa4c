/*
 * Opens the long-press dialog for a car and keeps it on the activity so that CarLongClickAction
 * can dismiss it.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.CarLongClickDialog;

class MyCarItemLongClickListener implements OnItemLongClickListener {

	final MyCarActivity activity;

	MyCarItemLongClickListener(MyCarActivity myCarActivity) {
		this.activity = myCarActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		NetUtils.logPoint("125-4");
		// The last argument tells the dialog whether this car is the default one, that is, whether
		// isDefault equals 1.
		activity.longClickDialog = new CarLongClickDialog(activity, new CarLongClickAction(this, position), activity.cars.get(position).getIsDefault() == 1);
		activity.longClickDialog.show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
