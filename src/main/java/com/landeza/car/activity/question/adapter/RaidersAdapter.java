/*
 * Shows RaidersInfo entries as thumbnail-and-name cells, padding the count up to a multiple of
 * four with blank cells. getCount, getItem and getView all compare the position against the real
 * list size to tell data cells from padding. setItems swaps the list and refreshes. Thumbnails
 * load through the shared ImageLoader with rounded options and a default icon.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.RaidersInfo;

import java.util.List;

public class RaidersAdapter extends BaseAdapter {
	private Context context;

	private List<RaidersInfo> items;

	public RaidersAdapter(Context context, List<RaidersInfo> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * 数量补齐为4的倍数，多出的位置显示为空白
	 */
	@Override
	public int getCount() {
		// Example: 5 items give 5 % 4 = 1, so 5 + 3 = 8 cells; 8 items stay 8, and 0 items give 0.
		return items.size() % 4 == 0 ? items.size() : items.size()
				+ (4 - items.size() % 4);
	}

	@Override
	public Object getItem(int position) {
		// Padding positions return null instead of indexing past the list.
		if (position < items.size()) {
			return items.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RaidersViewHolder2 holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_raiders, null);

			holder = new RaidersViewHolder2(this);

			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.thumbnail);

			holder.nameView = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(holder);
		} else {
			holder = (RaidersViewHolder2) convertView.getTag();
		}

		// Real cells make both views visible again, because a recycled view may have been a hidden
		// padding cell.
		if (position < items.size()) {
			holder.thumbnail.setVisibility(View.VISIBLE);
			holder.nameView.setVisibility(View.VISIBLE);
			RaidersInfo item = items.get(position);
			if (item != null) {
				holder.nameView.setText(item.name);
				ImageLoader.getInstance().displayImage(item.imageUrl,
						holder.thumbnail,
						ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.question_strategy_default_icon));
			}
		} else {
			// INVISIBLE rather than GONE keeps the padding cell's size, so it takes up space but
			// shows nothing.
			holder.thumbnail.setVisibility(View.INVISIBLE);
			holder.nameView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public void setItems(List<RaidersInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
