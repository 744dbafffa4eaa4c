package com.landeza.car.activity.car.adapter;

import android.view.View;

import com.landeza.car.entitys.MainPageData;

/**
 * Passes the row's MainPageData, fixed at construction, to the adapter's callback (the car tab's) edit.
 */
class MainPageEditClickListener implements View.OnClickListener {
	MainPageEditClickListener(LayoutAdapter layoutAdapter, MainPageData data) {
        this.adapter = layoutAdapter;
        this.pageData = data;
    }

    final MainPageData pageData;

    final LayoutAdapter adapter;

	@Override
	public void onClick(View v) {
		adapter.callback.edit(pageData);
	}
}
