/*
 * Lists the project items held in BaoyangFragment's static projects list as checkbox rows. The
 * fragment's static selectedItems map decides which rows are checked. Each row gets a fresh
 * BaoyangCheckListener that writes check changes back into that map, so the map, not the views,
 * holds the selection across scrolling and redraws.
 */
package com.landeza.car.activity.menu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.menu.fragment.BaoyangFragment;
import com.landeza.car.entitys.ProjectItem;
import com.landeza.car.util.Logger;

public class BaoyangAdapter extends BaseAdapter {

	private Context context;

	public BaoyangAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return BaoyangFragment.projects.size();
	}

	@Override
	public Object getItem(int position) {
		return BaoyangFragment.projects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row and ignores convertView, so no row inherits another
		// position's checkbox state or listener.
		BaoyangViewHolder holder = new BaoyangViewHolder();

		View rowView = View.inflate(context, R.layout.list_item_model, null);
		holder.nameText = (TextView) rowView.findViewById(R.id.car_name_text);
		holder.checkBox = (CheckBox) rowView.findViewById(R.id.checkbox);
		rowView.setTag(holder);

		ProjectItem item = BaoyangFragment.projects.get(position);

		// An item with no type is shown as a blank, unchecked row with no listener, so it cannot
		// be selected.
		if (item.type != null) {

			Logger.logHttp(item.type.checked + "::" + item.toString());

			// The checked state is set before the listener below is attached; in the other order,
			// setChecked would fire the listener and rewrite selectedItems while the row is drawn.
			if (BaoyangFragment.selectedItems.containsKey(item.id)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}

			if (!TextUtils.isEmpty(item.type.name))
				holder.nameText.setText(item.type.name);

			holder.checkBox
					.setOnCheckedChangeListener(new BaoyangCheckListener(
							BaoyangAdapter.this, position));
		}

		return rowView;
	}

}
