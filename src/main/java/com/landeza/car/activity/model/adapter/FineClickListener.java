/*
 * Handles clicks on a fine row's record button by passing the params and position captured in
 * getView to FineAdapter.submitFine.
 */
package com.landeza.car.activity.model.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;

class FineClickListener implements View.OnClickListener {

	final FineAdapter adapter;
	final RequestParams params;
	final int position;

	FineClickListener(FineAdapter adapter, RequestParams params, int position) {
		this.adapter = adapter;
		this.params = params;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.submitFine(params, position);
	}

}
