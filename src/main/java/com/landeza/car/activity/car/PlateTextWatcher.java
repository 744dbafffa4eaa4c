/*
 * Watches the plate field of AddCarActivity and restyles the plate and date layouts after each
 * edit. At 8 or more trimmed characters both layouts get the second border style, otherwise the
 * first, and the length is logged. Only afterTextChanged acts.
 */
package com.landeza.car.activity.car;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.landeza.car.R;
import com.landeza.car.util.Logger;

class PlateTextWatcher implements TextWatcher{
	
	final AddCarActivity activity;
	
	PlateTextWatcher(AddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		String content = activity.plateNumberText.getText().toString().trim();
		// An emptied field keeps whatever borders were last set, since the blank case skips all
		// restyling.
		if (!TextUtils.isEmpty(content)) {
			if (content.length() >= 8) {
				activity.plateLayout.setBackgroundResource(R.drawable.layout_border2);
				activity.dateLayout.setBackgroundResource(R.drawable.layout_border3);
			}
			else {
				activity.plateLayout.setBackgroundResource(R.drawable.layout_border);
				activity.dateLayout.setBackgroundResource(R.drawable.layout_border1);
			}
			
			Logger.logHttp("______________________________" + content.length());
	    }
	}

}
