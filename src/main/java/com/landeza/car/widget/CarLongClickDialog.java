package com.landeza.car.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.landeza.car.R;

/**
 * Long-press menu of a car in the car list: delete, and set as default (hidden for the default
 * car). Both buttons report to the given listener, which reads the ids the other way round from
 * their labels: custom_car_dialog_delete sets the default, custom_car_dialog_default deletes.
 */
public class CarLongClickDialog extends Dialog {

	public CarLongClickDialog(Context context, View.OnClickListener listener, boolean isDefault) {
		super(context);
		setContentView(R.layout.custom_car_dialog);
		View deleteView = findViewById(R.id.custom_car_dialog_delete);
		View defaultView = findViewById(R.id.custom_car_dialog_default);
		deleteView.setOnClickListener(listener);
		defaultView.setOnClickListener(listener);
		if (isDefault) {
			deleteView.setVisibility(View.GONE);
		}
	}
}
