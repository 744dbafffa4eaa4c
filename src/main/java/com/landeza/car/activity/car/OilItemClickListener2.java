/*
 * Applies a choice from the oil type dialog. It closes the dialog, stores the adapter item at the
 * tapped position as selectedOil, and shows its oil name in oilTypeText.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.OilDetail;

class OilItemClickListener2 implements AdapterView.OnItemClickListener {
	
	 final ShowOilItemDetailActivity activity;
	
	OilItemClickListener2(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.oilTypeDialog.dismiss();
		// selectedOil is read again by the save callback, which stores its id per car.
		this.activity.selectedOil = (OilDetail) this.activity.oilTypeAdapter.getItem(position);
		this.activity.oilTypeText.setText(this.activity.selectedOil.oil);
	}
}
