/*
 * Handles the ad popup's confirm click. It marks showType 2 ads as clicked in preferences, logs
 * point "215-2", dismisses the popup and then calls onClick2.
 */
package com.landeza.car.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.landeza.car.callback.ClickCallback;
import com.landeza.car.util.NetUtils;

class PopupConfirmClickListener implements View.OnClickListener{
	SharedPreferences preferences;
	ClickCallback callback;
	AdPopupWindow popup;
	PopupConfirmClickListener(AdPopupWindow popup,SharedPreferences preferences,ClickCallback callback) {
		this.popup=popup;
		this.preferences=preferences;
		this.callback=callback;
	}
	
	@Override
	public void onClick(View v) {
		if(popup.popupData.showType==2){
			// The key is the ad id followed by "isClick"; commit writes synchronously.
			preferences.edit().putString(popup.popupData.id+"isClick", "hasClick").commit();
			
		}
		NetUtils.logPoint("215-2");
		popup.dismiss();
		callback.onClick2();
	}
	
}
