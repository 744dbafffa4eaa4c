/*
 * Switches StoreFragment between list, empty and no-result views by message code. Code 0 also
 * rebinds storeList, so rows appended by StoreDataCallback appear.
 */
package com.landeza.car.activity.store.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.landeza.car.R;

class StoreHandler extends Handler {
	final StoreFragment fragment;

	StoreHandler(StoreFragment fragment) {
		this.fragment = fragment;
	}

	// 0: show loaded list, 1: show empty layout, 2: show no-result view
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Defaults to the list view first, so an unrecognised code leaves the list visible.
		fragment.refreshView.setVisibility(View.VISIBLE);
		fragment.emptyLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			fragment.refreshView.setVisibility(View.VISIBLE);
			fragment.emptyLayout.setVisibility(View.GONE);
			fragment.rootView.findViewById(R.id.no_result_layout).setVisibility(View.GONE);
			fragment.adapter.setStores(fragment.storeList);
			break;
		case 1:
			fragment.refreshView.setVisibility(View.GONE);
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			fragment.rootView.findViewById(R.id.no_result_layout).setVisibility(View.GONE);
			break;
		case 2:
			fragment.refreshView.setVisibility(View.GONE);
			// Code 2 hides both the list and the empty layout, leaving only the no-result view.
			fragment.emptyLayout.setVisibility(View.GONE);
			fragment.rootView.findViewById(R.id.no_result_layout).setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
