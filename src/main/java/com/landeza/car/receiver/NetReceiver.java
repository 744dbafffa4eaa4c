/*
 * On each broadcast it receives, records the current network kind in Constant.selectedCarIndex: 2
 * for mobile, 3 for Wi-Fi and 0 for neither.
 */
package com.landeza.car.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.landeza.car.action.Constant;
import com.landeza.car.util.Logger;

public class NetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.logHttp("NetReceiver___网络变化");
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Mobile is checked first, so with both connected the value is 2; a null NetworkInfo
		// counts as not connected.
		if (mobNetInfo != null && mobNetInfo.isConnected()) {
			Constant.selectedCarIndex = 2;
		} else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
			Constant.selectedCarIndex = 3;
		} else {
			Constant.selectedCarIndex = 0;			
		}

	}

}
