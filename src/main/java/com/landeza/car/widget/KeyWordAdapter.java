/*
 * Supplies the province names from Constant.provinceNames to a list or grid, one styled text cell
 * per entry, in array order.
 */
package com.landeza.car.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.util.Logger;

public class KeyWordAdapter extends BaseAdapter {
	
	private Context context;
	
	public KeyWordAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return Constant.provinceNames.length;
	}

	@Override
	public Object getItem(int position) {
		return Constant.provinceNames[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since the names come from a fixed array.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		// A new TextView is built on every call and convertView is ignored, so cells are never
		// recycled; each call also logs the position and name.
		TextView tv = new TextView(context);

		Logger.logHttp(position+"::"+Constant.provinceNames[position]);
		tv.setText(Constant.provinceNames[position]);
		tv.setTextColor(context.getResources().getColor(R.color.white));
		tv.setPadding(10, 10, 10, 10);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(18);
		tv.setBackgroundColor(context.getResources().getColor(R.color.keyword_bg_color));

		
		return tv;
	}

}
