package com.landeza.car.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.landeza.car.R;

import java.util.Locale;

/**
 * Marker of the fuel curve: shows the touched entry's label and value.
 */
public class OilCurveMarkView extends MarkerView {

	private final TextView contentText;

	public OilCurveMarkView(Context context, int layoutResource) {
		super(context, layoutResource);
		contentText = (TextView) findViewById(R.id.tvContent);
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		String value = String.format(Locale.US, "%.2f", e.getVal());
		contentText.setText(e.getData() != null ? e.getData() + " " + value : value);
	}

	@Override
	public int getXOffset(float xpos) {
		// center the marker horizontally over the touched entry
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset(float ypos) {
		// place the marker above the touched entry
		return -getHeight();
	}
}
