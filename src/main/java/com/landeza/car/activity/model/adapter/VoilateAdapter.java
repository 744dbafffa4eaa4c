/*
 * Shows a list of Voilate entries by plate number, reusing each row view through
 * VoilateViewHolder. setVoilates replaces the list and asks the list view to redraw.
 */
package com.landeza.car.activity.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.Voilate;

import java.util.List;

public class VoilateAdapter extends BaseAdapter {

	private Context context;
	private List<Voilate> voilates;

	public VoilateAdapter(Context context, List<Voilate> voilates) {
		this.context = context;
		this.voilates = voilates;
	}

	/**
	 * The new list is used by reference, and notifyDataSetChanged makes the list view ask for
	 * counts and rows again.
	 */
	public void setVoilates(List<Voilate> voilates) {
		this.voilates = voilates;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return voilates.size();
	}

	@Override
	public Object getItem(int position) {
		return voilates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		VoilateViewHolder holder = null;

		if (convertView != null) {
			holder = (VoilateViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.voilate_item, null);
			holder = new VoilateViewHolder();

			holder.plateNumber = (TextView) convertView
					.findViewById(R.id.voilate_plate_number);

			convertView.setTag(holder);
		}

		// Entries must be non-null, because plateNo is read with no null check.
		Voilate voilate = voilates.get(position);

		// An empty plateNo clears the text.
		if (!TextUtils.isEmpty(voilate.plateNo)) {
			holder.plateNumber.setText(voilate.plateNo);
		} else {
			holder.plateNumber.setText("");
		}

		return convertView;
	}

}
