/*
 * Shows a ListView of slots in a titleless dialog placed at the bottom at full width.
 * TimeSlotAdapter gets a wrapping callback, so any slot it reports first dismisses the dialog and
 * then passes the start, the end and the display text on to the caller.
 */
package com.landeza.car.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.landeza.car.activity.subscribe.adapter.TimeSlotAdapter;
import com.landeza.car.entitys.MaintenanceDiscount.ShopTimeDiscountListBean;

import java.util.List;

/**
 * Bottom dialog listing the bookable time slots of one day; a chosen slot goes to the callback and
 * closes the dialog.
 */
public class TimePickerDialog extends Dialog {

	public interface TimeCallback {
		void setTime(String startTime, String endTime, String timeText);
	}

	public TimePickerDialog(Context context, int theme, final TimeCallback callback, String date,
			List<ShopTimeDiscountListBean> timeSlots) {
		super(context, theme);
		// requestWindowFeature has to come before setContentView, or the dialog throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListView listView = new ListView(context);
		listView.setAdapter(new TimeSlotAdapter(context, timeSlots, new TimeCallback() {
			@Override
			public void setTime(String startTime, String endTime, String timeText) {
				dismiss();
				callback.setTime(startTime, endTime, timeText);
			}
		}, date));
		setContentView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			// The layout is set after the content so that the window spans the full width instead
			// of wrapping the list.
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
}
