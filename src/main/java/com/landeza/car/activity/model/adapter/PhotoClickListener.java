/*
 * Forwards a click on a photo's delete icon to the adapter's IndexCallback, using the position
 * bound when the cell was built.
 */
package com.landeza.car.activity.model.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {

	final PhotoGridAdapter adapter;
	final int position;

	PhotoClickListener(PhotoGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onIndexSelected(position);
	}

}
