/*
 * Backs a list of AllRaiders entries, showing each entry's name in a recycled row and highlighting
 * the row whose name equals the selected name. The constructor and updateItems both set the list
 * and the selected name, and getView reads both on every bind. Calling updateItems therefore
 * re-renders the visible rows through notifyDataSetChanged. Each row view is inflated once, and
 * its child lookups are cached in an AllRaidersViewHolder stored as the view's tag.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.AllRaiders;

import java.util.ArrayList;
import java.util.List;

public class AllRaidersAdapter extends BaseAdapter {
	private Context context;

	private List<AllRaiders> items;
	/**
	 * Matched against each item's name in getView; rows whose name equals it get the selected
	 * colours.
	 */
	private String selectedName;

	public AllRaidersAdapter(Context context, List<AllRaiders> items,
			String selectedName) {
		this.context = context;
		// A null list becomes an empty one, so getCount and getView never dereference null.
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<AllRaiders>();
		}
		this.selectedName = selectedName;
	}

	public void updateItems(List<AllRaiders> items, String selectedName) {
		// A null list is ignored entirely: the old items and the old selected name stay, and no
		// refresh is triggered.
		if (items != null) {
			this.items = items;
			this.selectedName = selectedName;
			notifyDataSetChanged();
		}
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
		// Ids are just positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AllRaidersViewHolder holder = null;
		// A recycled row already carries its holder as the tag; only fresh inflations do the
		// findViewById lookups.
		if (convertView != null) {
			holder = (AllRaidersViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.item_all_raiders, null);

			holder = new AllRaidersViewHolder();
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.container);
			holder.selectedOverlay = (LinearLayout) convertView
					.findViewById(R.id.selectedOverlay);

			holder.icon = (ImageView) convertView.findViewById(R.id.icon);

			holder.nameView = (TextView) convertView.findViewById(R.id.title);

			holder.detailView = (TextView) convertView.findViewById(R.id.detail);

			convertView.setTag(holder);
		}

		AllRaiders item = items.get(position);

		// Colours and visibility are reset to the unselected defaults on every bind, because a
		// recycled row may still show the highlight from its previous position.
		holder.container.setBackgroundColor(context.getResources().getColor(
				R.color.raiders_item_bg));
		holder.nameView.setTextColor(context.getResources().getColor(
				R.color.text_normal_dark));
		holder.container.setVisibility(View.VISIBLE);
		holder.selectedOverlay.setVisibility(View.GONE);
		// 选中项高亮显示
		if (item.name.equals(selectedName)) {
			holder.container
					.setBackgroundColor(context.getResources().getColor(
							R.color.item_selected_bg));
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.theme_accent));
		}

		holder.nameView.setText(item.name);
		return convertView;
	}

}
