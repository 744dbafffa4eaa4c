/*
 * On each time-tick broadcast, scans the running services for RegistService. If none is found, it
 * starts the service and keeps the Intent in the activity's serviceIntent.
 */
package com.landeza.car.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landeza.car.util.Logger;
import com.landeza.car.service.RegistService;

class ServiceCheckReceiver extends BroadcastReceiver {
	MainActivity activity;
	ServiceCheckReceiver(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// ACTION_TIME_TICK arrives once a minute, so the check repeats every minute while this
		// receiver is registered.
		if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
			ActivityManager manager = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
			boolean isServiceWork = false;
			//判断极光服务是否开启
			for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)){
				// The service counts as running only if a class name equals the full RegistService class name.
				if (RegistService.class.getName().equals(service.service.getClassName())){
					isServiceWork = true;
				}
			}
			if(!isServiceWork){
				activity.serviceIntent = new Intent(context, RegistService.class);
				context.startService(activity.serviceIntent);
				Logger.logInfo("JPUSHSETALIAS","启动注册极光别名服务");
			}
		
		}
	}

}
