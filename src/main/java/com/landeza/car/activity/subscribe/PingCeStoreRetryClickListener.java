/*
 * Click listener that PingCeStoreHandler attaches to the error footer; each click re-requests
 * stores for the activity's current partIds.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class PingCeStoreRetryClickListener implements View.OnClickListener {

	final PingCeStoreHandler handler;

	PingCeStoreRetryClickListener(PingCeStoreHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		handler.activity.requestStores(handler.activity.partIds);
	}
}
