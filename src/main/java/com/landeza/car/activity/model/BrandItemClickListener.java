/*
 * Forwards a tapped row of the brand list to the popup's selection listener. The row's CarBrand is
 * read from the popup's adapter and passed with null as the first argument.
 */
package com.landeza.car.activity.model;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CarBrand;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final CarBrandPopupWindow popup;
	
	BrandItemClickListener(CarBrandPopupWindow parent) {
		super();
		popup = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CarBrand brand = (CarBrand)popup.adapter.getItem(position);
		popup.selectListener.onSeriesBrandSelected(null, brand);
	}
}
