/*
 * Colours the empty-tank label with car_oil_20 when its button becomes checked and car_oil_21 when
 * it becomes unchecked, so the label follows the check state.
 */
package com.landeza.car.activity.car;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.landeza.car.R;

/**
 * <选中状态改变时修改文字颜色2> OnCheckedChangeListener
 */
class OilNotesSecondCheckListener implements OnCheckedChangeListener {
	
	final AddOilNotesActivity act;
	
	OilNotesSecondCheckListener(AddOilNotesActivity act) {
		this.act = act;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
    		act.emptyTankText.setTextColor(act.getResources().getColor(R.color.car_oil_20));
    	} else {
    		act.emptyTankText.setTextColor(act.getResources().getColor(R.color.car_oil_21));
    	}
	}
	
};
