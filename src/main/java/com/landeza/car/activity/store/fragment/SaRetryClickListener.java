/*
 * Tapping the retry area sends the current page request again with the same city, type and
 * pageNumber.
 */
package com.landeza.car.activity.store.fragment;

import android.view.View;

class SaRetryClickListener implements View.OnClickListener {
	final SaFragment fragment;

	SaRetryClickListener(SaFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.requestData();
	}
}
