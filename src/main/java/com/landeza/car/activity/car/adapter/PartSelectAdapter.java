/*
 * Shows a selectable list of NextPartsBean parts, with a name and a checkbox per row. Each part's
 * checked flag is kept in the bean itself, so getParts returns the user's choices. getView
 * inflates a new row every time instead of reusing convertView, then binds
 * PartCheckedChangeListener and PartRowClickListener to that row's position and holder.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.Omit.OmitListBean.NextPartsBean;

import java.util.List;

public class PartSelectAdapter extends BaseAdapter {
	private Context context;
	List<NextPartsBean> parts;

	public PartSelectAdapter(Context context,
			List<NextPartsBean> parts) {
		this.context = context;
		this.parts = parts;
	}

	@Override
	public int getCount() {
		return parts.size();
	}

	@Override
	public Object getItem(int position) {
		return parts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PartViewHolder holder = new PartViewHolder();
		View root = View.inflate(context, R.layout.adapter_part, null);
		holder.nameView = (TextView) root.findViewById(R.id.part_name);
		holder.checkBox = (CheckBox) root.findViewById(R.id.part_checkBox);
		root.setTag(holder);
		// A null part yields an empty row with no listeners.
		if (parts.get(position)!=null) {
			// The saved state is applied before the listener is attached below, so restoring it
			// does not trigger PartCheckedChangeListener.
			if (parts.get(position).isChecked()) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			if (!TextUtils.isEmpty(parts.get(position).getName())) {
				holder.nameView.setText(parts.get(position).getName());
			}
			holder.checkBox.setOnCheckedChangeListener(new PartCheckedChangeListener(this, position));
			root.setOnClickListener(new PartRowClickListener(this, holder));
		}
		return root;
	}

	public List<NextPartsBean> getParts() {
		return parts;
	}
}
