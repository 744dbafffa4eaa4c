/*
 * Click listener that holds the search activity it was created for.
 */
package com.landeza.car.activity.group;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	final SearchActivity activity;
	
	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
	}
}
