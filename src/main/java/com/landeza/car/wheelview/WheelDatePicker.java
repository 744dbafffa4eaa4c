/*
 * Builds a horizontal row of NumberPicker wheels inside the given container and reads the chosen
 * date or time back from them. Each change of mode or default year index tears the row down and
 * rebuilds it, with every wheel reset to the current date and time, so settings must come before
 * the user picks. The year and month wheels keep the day wheel's upper bound equal to that month's
 * length. The year range is static, so a change reaches every picker, but only on its next
 * rebuild.
 */
package com.landeza.car.wheelview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date wheels built into the given container view. Mode 0 and 2 pick a day (yyyy-MM-dd), mode 1 a
 * day and a time (yyyy-MM-dd HH:mm), mode 3 a time (HH:mm). The year range is shared by all
 * pickers, as set through setStartYear/setEndYear.
 */
public class WheelDatePicker {

	private static int startYear = 1990;
	private static int endYear = 2100;

	protected final View view;
	protected int mode = 2;
	/**
	 * Negative means start at the current year; otherwise an offset from the lower year bound.
	 */
	private int yearIndex = -1;

	private LinearLayout wheelLayout;
	private NumberPicker yearWheel;
	private NumberPicker monthWheel;
	private NumberPicker dayWheel;
	private NumberPicker hourWheel;
	private NumberPicker minuteWheel;

	public WheelDatePicker(View view) {
		this.view = view;
		initWheels();
	}

	public static void setStartYear(int year) {
		startYear = year;
	}

	public static void setEndYear(int year) {
		endYear = year;
	}

	public void setMode(int mode) {
		this.mode = mode;
		initWheels();
	}

	/**
	 * Each of these aliases goes through setMode, so each one also rebuilds the wheels.
	 */
	public void setPickerType(int mode) {
		setMode(mode);
	}

	public void setPickerMode(int mode) {
		setMode(mode);
	}

	public void setShowMode(int mode) {
		setMode(mode);
	}

	public void setShowType(int mode) {
		setMode(mode);
	}

	public void setType(int mode) {
		setMode(mode);
	}

	public void setDisplayMode(int mode) {
		setMode(mode);
	}

	/** Selects the year at this index of the year range (0 is the start year). */
	public void setDefaultYearIndex(int index) {
		this.yearIndex = index;
		initWheels();
	}

	public void setDefaultIndex(int index) {
		setDefaultYearIndex(index);
	}

	public void setInitMode(int index) {
		setDefaultYearIndex(index);
	}

	public Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		Calendar now = Calendar.getInstance();
		// A wheel that was never built falls back to today's date and to 00:00 for the time. This
		// happens when the view is not a ViewGroup, and for the date in mode 3.
		int year = yearWheel != null ? yearWheel.getValue() : now.get(Calendar.YEAR);
		int month = monthWheel != null ? monthWheel.getValue() : now.get(Calendar.MONTH) + 1;
		int day = dayWheel != null ? dayWheel.getValue() : now.get(Calendar.DAY_OF_MONTH);
		int hour = hourWheel != null ? hourWheel.getValue() : 0;
		int minute = minuteWheel != null ? minuteWheel.getValue() : 0;
		// Calendar months are zero based, hence month - 1; clear() beforehand leaves no leftover
		// milliseconds from getInstance.
		calendar.set(year, month - 1, day, hour, minute, 0);
		return calendar;
	}

	public String getDate() {
		Calendar c = getCalendar();
		String day = String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
		String time = String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		if (mode == 3)
			return time;
		if (mode == 1)
			return day + " " + time;
		return day;
	}

	public String getSelectedDate() {
		return getDate();
	}

	public String getSelected() {
		return getDate();
	}

	public String getSelectedText() {
		return getDate();
	}

	public String getTime() {
		return getDate();
	}

	public String getSelectedTime() {
		return getDate();
	}

	/** The day as 2016年05月01日 (with the time after a space in mode 1, only the time in mode 3). */
	public String getDateText() {
		Calendar c = getCalendar();
		String day = String.format(Locale.US, "%04d年%02d月%02d日", c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
		String time = String.format(Locale.US, "%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
		if (mode == 3)
			return time;
		if (mode == 1)
			return day + " " + time;
		return day;
	}

	private void initWheels() {
		if (!(view instanceof ViewGroup))
			return;
		ViewGroup container = (ViewGroup) view;
		Context context = view.getContext();
		// The previous row is removed before a new one is added, so repeated rebuilds do not stack
		// wheels.
		if (wheelLayout != null)
			container.removeView(wheelLayout);
		yearWheel = monthWheel = dayWheel = hourWheel = minuteWheel = null;

		wheelLayout = new LinearLayout(context);
		wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
		container.addView(wheelLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		Calendar now = Calendar.getInstance();
		// Bounds are ordered first, so swapped start and end years still give a valid range; with
		// 1990..2100, index 30 gives 2020 and index 200 is clamped to 2100.
		int from = Math.min(startYear, endYear);
		int to = Math.max(startYear, endYear);
		int year = yearIndex >= 0 ? from + yearIndex : now.get(Calendar.YEAR);
		if (year > to)
			year = to;
		if (year < from)
			year = from;

		// Every mode other than 3 gets year, month and day wheels; only modes 1 and 3 add hour and
		// minute.
		if (mode != 3) {
			yearWheel = addWheel(context, from, to, year);
			monthWheel = addWheel(context, 1, 12, now.get(Calendar.MONTH) + 1);
			dayWheel = addWheel(context, 1, 31, now.get(Calendar.DAY_OF_MONTH));
			NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					updateDayRange();
				}
			};
			yearWheel.setOnValueChangedListener(dayRange);
			monthWheel.setOnValueChangedListener(dayRange);
			// Runs once now because the day wheel starts at 1..31, and today's day may exceed the
			// length of the preselected month.
			updateDayRange();
		}
		if (mode == 1 || mode == 3) {
			hourWheel = addWheel(context, 0, 23, now.get(Calendar.HOUR_OF_DAY));
			minuteWheel = addWheel(context, 0, 59, now.get(Calendar.MINUTE));
		}
	}

	private NumberPicker addWheel(Context context, int min, int max, int value) {
		NumberPicker wheel = new NumberPicker(context);
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		// The start value is clamped into min..max before it is set.
		wheel.setValue(Math.max(min, Math.min(max, value)));
		wheel.setWrapSelectorWheel(false);
		// Keeps the picker's text field from taking focus, so the wheels are scrolled rather than
		// typed into.
		wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		wheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	private void updateDayRange() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Day 1 of the chosen month, then getActualMaximum gives its length: February 2016 gives
		// 29, so a chosen day of 31 drops to 29.
		c.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
		int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (dayWheel.getValue() > max)
			dayWheel.setValue(max);
		dayWheel.setMaxValue(max);
	}
}
