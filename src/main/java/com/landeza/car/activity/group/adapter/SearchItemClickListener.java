/*
 * Removes one search history entry when a row's delete icon is tapped. The adapter's context must
 * be a SearchActivity for the cast to work, and the entry is read from the adapter at tap time.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.landeza.car.activity.group.SearchActivity;

class SearchItemClickListener implements View.OnClickListener {
	final CollapsibleStringAdapter adapter;
	final int position;
	
	SearchItemClickListener(CollapsibleStringAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		SearchActivity activity = (SearchActivity) adapter.context;
		activity.removeHistory(adapter.items.get(position));
	}
}
