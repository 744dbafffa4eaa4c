/*
 * Handles the buttons of a car's long-press dialog by view id, acting on the car position captured
 * when the dialog opened.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.view.View.OnClickListener;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

class CarLongClickAction implements OnClickListener {

	final MyCarItemLongClickListener owner;
	final int position;

	CarLongClickAction(MyCarItemLongClickListener myCarItemLongClickListener, int position) {
		this.owner = myCarItemLongClickListener;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The delete button goes straight to deleteCar, while the default button opens the delete
		// confirmation; both then dismiss the long-press dialog, and other ids are ignored.
		switch (view.getId()) {
		case R.id.custom_car_dialog_delete:
			NetUtils.logPoint("125-5");
			owner.activity.deleteCar(position);
			owner.activity.longClickDialog.dismiss();
			break;
		case R.id.custom_car_dialog_default:
			owner.activity.showDeleteConfirm(position);
			owner.activity.longClickDialog.dismiss();
			break;
		default:
			break;
		}
	}

}
