/*
 * Opens MasterHomepageActivity for the tapped row after logging a tracking point, passing the
 * row's id as the masterId extra. The position indexes mainPages directly, the same list the
 * adapter was built with.
 */
package com.landeza.car.activity.store.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.StoreMainPage;

class SaItemClickListener implements AdapterView.OnItemClickListener {
	final SaFragment fragment;

	SaItemClickListener(SaFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView< ? > parent,
			View view, int position, long id) {
		NetUtils.logPoint("163-9");
		StoreMainPage masterId = fragment.mainPages.get(position);
		Intent intent = new Intent(fragment.getActivity(),
				MasterHomepageActivity.class);
		intent.putExtra("masterId", masterId.id);
		fragment.startActivity(intent);
	}
}
