/*
 * Backs a grid with the strings of R.array.oldmodel_model_names, which are read once in the
 * constructor. Each cell is a TextView showing one name, and an item's id is its position.
 */
package com.landeza.car.activity.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;

/**
 * 模型中心的格子：每格一个工具的名字。
 */
public class ModelGridAdapter extends BaseAdapter {

	private final Context context;
	private final String[] names;

	public ModelGridAdapter(Context context) {
		this.context = context;
		this.names = context.getResources().getStringArray(R.array.oldmodel_model_names);
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused only when it is a TextView. Otherwise item_parts_text is inflated,
		// and the cast then needs that layout's root to be a TextView.
		TextView view = convertView instanceof TextView ? (TextView) convertView
				: (TextView) View.inflate(context, R.layout.item_parts_text, null);
		view.setText(names[position]);
		return view;
	}
}
