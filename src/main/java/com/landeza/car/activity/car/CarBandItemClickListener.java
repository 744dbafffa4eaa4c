/*
 * When a row of the brand list is clicked, takes the CarBrand at that position from the activity's
 * adapter and opens the series popup for that brand's id.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.landeza.car.entitys.CarBrand;

/**
 * <品牌的ListView事件> OnItemClickListener
 */
class CarBandItemClickListener implements OnItemClickListener {
	
	final CarBandActivity act;
	
	CarBandItemClickListener(CarBandActivity act) {
		this.act = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast holds only while the adapter's items are CarBrand objects.
		CarBrand carBrand = (CarBrand) act.adapter
				.getItem(position);
		act.showSeriesPopup(carBrand.id);
	}
	
	
}
