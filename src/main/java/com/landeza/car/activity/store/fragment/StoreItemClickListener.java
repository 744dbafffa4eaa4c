/*
 * Opens TestStoreDetailActivity for the tapped shop after logging a tracking point, passing the
 * shop's id under storeId in a Bundle.
 */
package com.landeza.car.activity.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.activity.store.TestStoreDetailActivity;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.StoreList;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final StoreFragment fragment;

	StoreItemClickListener(StoreFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView< ? > parent,
			View view, int position, long id) {
		NetUtils.logPoint("164-9");
		// The row is read through the adapter, which was built on storeList and is rebound with
		// it.
		StoreList entry = (StoreList) fragment.adapter.getItem(position);
		Intent intent = new Intent(fragment.getActivity(), TestStoreDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("storeId", entry.id);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
}
