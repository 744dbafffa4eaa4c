/*
 * Feeds a ListView of Address rows from a list it holds. Every row uses one shared item layout,
 * and a mode fixed in the constructor picks which parts of that layout show. Mode 0 shows the
 * selected-style container with the name, highlighted when it equals selectedName. Mode 1 shows
 * the plain container with the name. Mode 2 shows the plain container and hides the check icon.
 * setAddresses swaps in a new list and selection and asks the list to redraw.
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
import com.landeza.car.entitys.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表
 */
public class AddressAdapter extends BaseAdapter {
	private Context context;
	private List<Address> addresses;
	/**
	 * Compared with each row's name in mode 0. When it is null no row matches, because
	 * String.equals(null) returns false.
	 */
	private String selectedName;
	/**
	 * Set once in the constructor. Values other than 0, 1 and 2 leave a recycled row's container
	 * visibility as it was.
	 */
	private int mode;

	public AddressAdapter(Context context, List<Address> addresses, int searchMode, String name) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0.
		if (addresses != null) {
			this.addresses = addresses;
		} else {
			this.addresses = new ArrayList<Address>();
		}
		this.selectedName = name;
		this.mode = searchMode;
	}

	public void setAddresses(List<Address> addrs, String name) {
		// A null list is ignored, and the old rows and old selection stay in place.
		if (addrs != null) {
			this.addresses = addrs;
			this.selectedName = name;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder = null;
		if (convertView != null) {
			// A recycled row carries its holder in the view tag, set when the row was first
			// inflated.
			holder = (AddressViewHolder) convertView.getTag();
		} else {
			convertView = android.view.View.inflate(context, R.layout.special_order_address_item, null);
			holder = new AddressViewHolder();
			holder.selectedContainer = (LinearLayout) convertView.findViewById(R.id.lyt_selected_tv);
			holder.unselectedContainer = (LinearLayout) convertView.findViewById(R.id.lyt_tv);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
			holder.primaryText = (TextView) convertView.findViewById(R.id.sub_name_tv);
			holder.secondaryText = (TextView) convertView.findViewById(R.id.name_tv);
			convertView.setTag(holder);
		}
		Address a = this.addresses.get(position);
		// 重置为默认状态
		holder.selectedContainer.setBackgroundColor(context.getResources().getColor(R.color.bg_small_t_pink));
		holder.primaryText.setTextColor(context.getResources().getColor(R.color.font_black));
		switch (mode) {
			case 0:
				holder.selectedContainer.setVisibility(View.VISIBLE);
				holder.unselectedContainer.setVisibility(View.GONE);
				// Example: with selectedName "A", the row named "A" gets a white background and
				// primary-colored text, and every other row keeps the pink background and black
				// text.
				if (a.name.equals(selectedName)) {
					holder.selectedContainer.setBackgroundColor(context.getResources().getColor(R.color.pure_white));
					holder.primaryText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
				}
				holder.primaryText.setText(a.name);
				break;
			case 1:
				holder.selectedContainer.setVisibility(View.GONE);
				holder.unselectedContainer.setVisibility(View.VISIBLE);
				holder.secondaryText.setText(a.name);
				break;
			case 2:
				holder.selectedContainer.setVisibility(View.GONE);
				holder.unselectedContainer.setVisibility(View.VISIBLE);
				holder.checkIcon.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		return convertView;
	}
}
