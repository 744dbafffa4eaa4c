/*
 * Lists KeyValue entries in the same row layout as the address list and always uses the plain
 * container. The row whose name equals selectedName gets primary-colored text and a visible check
 * icon. Every other row gets gray text and no icon. setItems replaces both the list and the
 * selection, then redraws.
 */
package com.landeza.car.activity.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

public class KeyValueAdapter extends BaseAdapter {
	private Context context;
	private List<KeyValue> items;
	private String selectedName;

	/**
	 * selectedName starts as the given name, so the matching row is highlighted from the first display.
	 */
	public KeyValueAdapter(Context context, List<KeyValue> items, String name) {
		this.context = context;
		this.items = items;
		this.selectedName = name;
	}

	public void setItems(List<KeyValue> items, String name) {
		this.items = items;
		this.selectedName = name;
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
		KeyValueViewHolder holder = null;
		if (convertView != null) {
			// A recycled row carries the holder that was stored in its tag when it was first
			// inflated.
			holder = (KeyValueViewHolder) convertView.getTag();
		} else {
			convertView = android.view.View.inflate(context, R.layout.special_order_address_item, null);
			holder = new KeyValueViewHolder();
			holder.selectedContainer = (LinearLayout) convertView.findViewById(R.id.lyt_selected_tv);
			holder.unselectedContainer = (LinearLayout) convertView.findViewById(R.id.lyt_tv);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
			holder.primaryText = (TextView) convertView.findViewById(R.id.sub_name_tv);
			// Only valueText is filled in this adapter; primaryText sits in the container that is
			// always hidden.
			holder.valueText = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(holder);
		}
		KeyValue a = this.items.get(position);
		holder.selectedContainer.setVisibility(View.GONE);
		holder.unselectedContainer.setVisibility(View.VISIBLE);

		// The icon is hidden and the text turned gray first, so a recycled row that was selected
		// loses its highlight unless it matches again.
		holder.checkIcon.setVisibility(View.GONE);
		holder.valueText.setTextColor(context.getResources().getColor(R.color.font_gray));
		// Example: with selectedName "B", only the "B" row shows the check icon in primary color.
		// A null selectedName matches no row.
		if (a.name.equals(selectedName)) {
			holder.valueText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
			holder.checkIcon.setVisibility(View.VISIBLE);
		}
		holder.valueText.setText(a.name);
		return convertView;
	}
}
