/*
 * Lists map points of interest with a title and address, and marks one of them with a check icon.
 * The five-argument constructor puts history items ahead of the search results in one new list and
 * keeps a keyword. A row is checked when its POI id equals the selected item's id, or, when
 * selected is null, when its title equals the keyword. setItemsAndSelected replaces both the list
 * and the selection.
 */
package com.landeza.car.activity.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.landeza.car.R;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends BaseAdapter {

	private Context context;
	private List<PoiItem> items;
	private List<PoiItem> historyItems;

	private PoiItem selected;
	private String keyword;

	public PoiAdapter(Context context, List<PoiItem> items, PoiItem selected) {
		this.context = context;
		this.items = items;
		this.selected = selected;
	}

	public PoiAdapter(Context context, List<PoiItem> items, PoiItem selected,
			List<PoiItem> history, String keyword) {
		this.context = context;
		this.selected = selected;

		historyItems = history;

		// A new list is built, so the caller's lists are left unchanged. History comes first: 2
		// history items and 5 results fill positions 0–1 with history and 2–6 with results.
		List<PoiItem> temp = new ArrayList<PoiItem>();
		temp.addAll(history);
		temp.addAll(items);

		this.items = temp;
		this.keyword = keyword;
	}

	/**
	 * historyItems and keyword keep the values given to the constructor.
	 */
	public void setItemsAndSelected(List<PoiItem> items, PoiItem s) {
		selected = s;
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
		PoiViewHolder holder = null;

		if (convertView != null) {
			holder = (PoiViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.poi_item, null);
			holder = new PoiViewHolder();

			holder.titleText = (TextView) convertView
					.findViewById(R.id.location_title);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.location_address);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.location_checked);
			convertView.setTag(holder);
		}

		PoiItem item = items.get(position);
		// The icon is hidden first so a recycled row loses any earlier check.
		holder.checkIcon.setVisibility(View.GONE);

		if (item != null) {
			if (selected != null) {
				if (selected.getPoiId().equals(item.getPoiId())) {
					holder.checkIcon.setVisibility(View.VISIBLE);
					// tick_small is set only when the adapter was built with history; otherwise
					// the layout's own check image stays. The keyword branch below always sets
					// tick_small.
					if (historyItems != null) {
						holder.checkIcon.setImageResource(R.mipmap.tick_small);
					}
				}
			} else if(!TextUtils.isEmpty(keyword)){
				if(keyword.equals(item.getTitle())){
					holder.checkIcon.setVisibility(View.VISIBLE);
					holder.checkIcon.setImageResource(R.mipmap.tick_small);
				}
			}

			holder.titleText.setText(item.getTitle());
			holder.addressText.setText(item.getSnippet());
		}

		return convertView;
	}

}
