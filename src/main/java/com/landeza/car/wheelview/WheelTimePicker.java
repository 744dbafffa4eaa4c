package com.landeza.car.wheelview;

import android.view.View;

/**
 * Refuel time wheels: setYear and setMonth give the first and last year; mode 1 picks a day
 * (2016年05月01日), mode 3 a time of day (HH:mm).
 */
public class WheelTimePicker extends WheelDatePicker {

	public WheelTimePicker(View view) {
		super(view);
	}

	public void setYear(int year) {
		setStartYear(year);
	}

	public void setMonth(int year) {
		setEndYear(year);
	}

	/** Mode 1 is a day alone here. */
	@Override
	public void setMode(int mode) {
		super.setMode(mode == 1 ? 2 : mode);
	}

	@Override
	public String getSelectedTime() {
		return getDateText();
	}
}
