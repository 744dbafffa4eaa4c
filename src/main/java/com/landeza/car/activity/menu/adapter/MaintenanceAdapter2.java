/*
 * Shows MaintenanceActivity's static projectItems as checkbox rows and uses the activity's static
 * partTypes map as the selection. MaintenanceCheckListener writes check changes into that map.
 * MaintenanceRowClickListener routes a tap anywhere on the row to the checkbox, so both paths end
 * in the same listener.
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
import com.landeza.car.activity.menu.MaintenanceActivity;
import com.landeza.car.entitys.ProjectItem;
import com.landeza.car.util.Logger;

public class MaintenanceAdapter2 extends BaseAdapter {

	private Context context;

	public MaintenanceAdapter2(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return MaintenanceActivity.projectItems.size();
	}

	@Override
	public Object getItem(int position) {
		return MaintenanceActivity.projectItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Builds a new row on every call without reusing convertView, so listeners and check state
		// never carry over from another position.
		MaintenanceViewHolder holder = new MaintenanceViewHolder();

		View rowView = View.inflate(context, R.layout.list_item_model, null);
		holder.nameText = (TextView) rowView.findViewById(R.id.car_name_text);
		holder.checkBox = (CheckBox) rowView.findViewById(R.id.checkbox);
		rowView.setTag(holder);

		ProjectItem item = MaintenanceActivity.projectItems.get(position);

		if (item.type != null) {

			Logger.logHttp(item.type.checked + "::" + item.toString());

			// For an id that is already selected, the stored name is overwritten with the current
			// type name. This happens before the check listener is attached, so setChecked here
			// does not trigger it.
			if (MaintenanceActivity.partTypes.containsKey(item.id)) {
				holder.checkBox.setChecked(true);
				MaintenanceActivity.partTypes.put(item.id, item.type.name);// 修改名称
			} else {
				holder.checkBox.setChecked(false);
			}

			if (!TextUtils.isEmpty(item.type.name))
				holder.nameText.setText(item.type.name);

			holder.checkBox
					.setOnCheckedChangeListener(new MaintenanceCheckListener(
							MaintenanceAdapter2.this, position));

			rowView.setOnClickListener(new MaintenanceRowClickListener(
					MaintenanceAdapter2.this, holder));
		}

		return rowView;
	}

}
