/*
 * Builds a titleless white dialog in code, with a title and two text lines. setVelocity and
 * setRoadStatus rewrite those lines and may be called at any time after construction. A tap on the
 * content, or outside it, closes the dialog.
 */
package com.landeza.car.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Road condition dialog of the car check: the average speed and the road status. A tap closes it.
 */
public class WeatherDialog extends Dialog implements View.OnClickListener {

	private final TextView velocityText;
	private final TextView roadStatusText;

	public WeatherDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		content.setBackgroundColor(Color.WHITE);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		content.setPadding(padding, padding, padding, padding);
		TextView title = new TextView(context);
		title.setText("车况");
		title.setTextColor(Color.BLACK);
		title.setTextSize(18);
		content.addView(title);
		velocityText = new TextView(context);
		velocityText.setTextColor(Color.DKGRAY);
		content.addView(velocityText);
		roadStatusText = new TextView(context);
		roadStatusText.setTextColor(Color.DKGRAY);
		content.addView(roadStatusText);
		content.setOnClickListener(this);
		setContentView(content);
		setCanceledOnTouchOutside(true);
		// Both lines are filled before any data arrives: the speed reads 0.0 and the status reads
		// the default label.
		setVelocity(0);
		setRoadStatus(0);
	}

	public void setVelocity(float velocity) {
		// Locale.US keeps a dot as the decimal separator; with one decimal, 35.26 shows as 35.3.
		velocityText.setText(String.format(Locale.US, "平均车速：%.1f km/h", velocity));
	}

	public void setRoadStatus(int roadStatus) {
		String status;
		// Only codes 1, 2 and 3 have their own label; any other code, 0 included, gets the default
		// label.
		switch (roadStatus) {
		case 1:
			status = "畅通";
			break;
		case 2:
			status = "缓行";
			break;
		case 3:
			status = "拥堵";
			break;
		default:
			status = "未知";
			break;
		}
		roadStatusText.setText("路况：" + status);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
