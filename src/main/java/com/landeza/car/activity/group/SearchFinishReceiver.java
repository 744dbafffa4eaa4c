/*
 * Broadcast receiver that finishes the search activity on any broadcast it gets, without reading
 * the intent or the context.
 */
package com.landeza.car.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchFinishReceiver extends BroadcastReceiver {

	final SearchActivity activity;
	
	SearchFinishReceiver(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
