package com.landeza.car.wheelview;

import android.view.View;

/**
 * Date wheels of the violation screen.
 */
public class DateWheelPicker extends WheelDatePicker {

	public DateWheelPicker(View view) {
		super(view);
	}
}
