/*
 * Reacts to broadcasts by their type extra: close finishes the activity held in activityContext,
 * refresh reloads the cars, and any other or missing type is ignored.
 */
package com.landeza.car.activity.group;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AskActivityReceiver extends BroadcastReceiver{
	final AskActivity activity;
	AskActivityReceiver(AskActivity activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String type = intent.getStringExtra("type");
		if("close".equals(type)){
			((Activity)activity.activityContext).finish();
		}else if("refresh".equals(type)){
			activity.loadCars();
		}
	}

}
