/*
 * Handles a tap in the brand list: it takes the CarBrand at that adapter position, records a
 * tracking point and asks SelectCarActivity to open the brand popup for that brand's id.
 */
package com.landeza.car.activity.login;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;

class SelectCarBrandItemClickListener implements AdapterView.OnItemClickListener {
	private final SelectCarActivity activity;
	SelectCarBrandItemClickListener(SelectCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		CarBrand brand = (CarBrand) activity.brandAdapter.getItem(position);
		NetUtils.logPoint("4-1");
		activity.showBrandPopup(brand.id);
	}
}
