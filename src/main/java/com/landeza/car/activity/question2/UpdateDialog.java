/*
 * Offers an app update at most once per day when the version check returned data, and otherwise
 * passes control down the chain. prepare posts the check with os=android, and CheckVersionCallback
 * fills checkVersion. show hands that result to UpdateManager together with an
 * UpdateDialogListener, which writes the day stamp this class reads.
 */
package com.landeza.car.activity.question2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.action.update.UpdateManager;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.CheckVersion;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.Logger;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

public class UpdateDialog extends DialogItem {
	
	private Activity activity;
	private View anchor;
	private boolean checked = false;
	private SharedPreferences prefs;
	/**
	 * Captured at construction; its month*100+day value, such as 11*100+4 = 1104 for 4 December,
	 * is also read by UpdateDialogListener so both use the same day.
	 */
	Calendar calendar = Calendar.getInstance();
	CheckVersion checkVersion;
	
	public UpdateDialog(Activity activity, View anchor, SharedPreferences prefs) {
		super();
		this.activity = activity;
		this.anchor = anchor;
		this.prefs = prefs;
	}
	
	@Override
	public String getKey() {
		return "update";
	}

	@Override
	public void prepare(CountDownLatch latch) {
		requestVersionCheck(latch);
	}
	
	@Override
	public void show() {
		if (checkVersion != null) {
			int dayOfYear = calendar.get(Calendar.MONTH)*100+calendar.get(Calendar.DAY_OF_MONTH);
			if (null != App.currentUser
					&& !TextUtils.isEmpty(App.currentUser.memberId)) {
				String dayTime = CommonUtils.getStringFromPrefs(
						App.currentUser.memberId, "showCheckVersionDialog");
				// A matching stamp means the prompt was already confirmed today.
				if (TextUtils.equals(dayOfYear + "", dayTime)) {
					this.showNext();
					return;
				}
			}
			// This path does not call showNext itself; the listener's onConfirm does.
			UpdateManager.getInstance().handleVersionResponse(checkVersion,
					this.activity, new UpdateDialogListener(this));
		} else {
			this.showNext();
		}
	}
	
	

	
	public void requestVersionCheck(CountDownLatch latch) {
		RequestParams params = new RequestParams();
		params.put("os", "android");
		CarServiceApi carApi = new CarServiceApi(new CheckVersionCallback(this, latch));
		carApi.checkVersion(params);
		Logger.logInfo("MainDialogBussiness", "checkVersion  start");
	}
}
