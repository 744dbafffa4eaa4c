/*
 * Turns a tap on an account list row into a call to AccountInfoActivity.openDetail. On tab 0 it
 * picks a tag from the row's category; on any other tab it passes the tab number itself.
 */
package com.landeza.car.activity.menu;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.AccountTotal;
import com.landeza.car.widget.PinnedHeaderListView;

class AccountItemClickListener extends PinnedHeaderListView.OnItemClickListener {

	final AccountInfoActivity activity;

	AccountItemClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int section, int position,
	                        long id) {
		// On tab 0 the rows are AccountTotal entries. A null item or an empty item0 opens nothing,
		// and a category not listed below keeps the default tag 1.
		if (activity.currentTab == 0) {
			AccountTotal item = (AccountTotal) activity.totalAdapter.getItem(section, position);
			if (item == null || TextUtils.isEmpty(item.item0)) {
				return;
			}

			int tag = 1;
			if (item.item0.equals("refueling")) {
				tag = 1;
			} else if (item.item0.equals("fine")) {
				tag = 6;
			} else if (item.item0.equals("parkingfee")) {
				tag = 5;
			} else if (item.item0.equals("toll")) {
				tag = 4;
			} else if (item.item0.equals("claim")) {
				tag = 8;
			} else if (item.item0.equals("insurance")) {
				tag = 2;
			} else if (item.item0.equals("maintenance")) {
				// An item1 of "2" gives 7; any other value, null included, gives 3.
				tag = "2".equals(item.item1) ? 7 : 3;
			}

			activity.openDetail(section, position, tag, item.item3);

		} else {

			activity.openDetail(section, position, activity.currentTab, "");
		}
	}
}
