/*
 * Shows a plain list of KeyValue names for ViolationCityActivity, one row per item. Each row's
 * txt_total view is emptied and given an arrow background. setItems swaps in a whole new list and
 * asks the view to redraw.
 */
package com.landeza.car.activity.car;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.KeyValue;

import java.util.ArrayList;
import java.util.List;

class KeyValueAdapter extends BaseAdapter {
	final ViolationCityActivity activity;
	List<KeyValue> items = new ArrayList<KeyValue>();
	
	public KeyValueAdapter(ViolationCityActivity activity, List<KeyValue> items) {
		this.activity = activity;
		this.items = items;
	}
	
	public void setItems(List<KeyValue> items) {
		// The new list is kept by reference, with no copy made.
		this.items = items;
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(activity).inflate(R.layout.layout_adapter, null);
		TextView nameText = (TextView)v.findViewById(R.id.text1);
		// Each entry must be non-null, since item.name is read directly.
		KeyValue item = items.get(position);
		nameText.setText(item.name);
		TextView txt = (TextView)v.findViewById(R.id.txt_total);
		txt.setText("");
		txt.setBackgroundResource(R.drawable.ic_jiantou);
		return v;
	}
}
