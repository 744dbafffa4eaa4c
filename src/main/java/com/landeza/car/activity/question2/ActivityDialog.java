/*
 * Decides whether to show the first server-supplied activity popup and otherwise passes control
 * down the dialog chain. prepare requests the activity list, and its callback fills activeDatas.
 * show then applies the first entry's showType rule, using per-user SharedPreferences entries
 * keyed by the activity id. The popup's dismiss listener continues the chain, and its link
 * listener handles taps on the activity.
 */
package com.landeza.car.activity.question2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.AdPopupWindow;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.ActiveData;
import com.landeza.car.util.AddressHelper;
import com.landeza.car.util.Logger;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ActivityDialog extends DialogItem {
	
	List<ActiveData> activeDatas;
	Activity activity;
	private View anchor;
	private boolean hasShown = false;
	SharedPreferences prefs;
    AdPopupWindow popup;
    
	public ActivityDialog(Activity activity, View anchor, SharedPreferences prefs) {
		super();
		this.activity = activity;
		this.anchor = anchor;
		this.prefs = prefs;
	}
	
	@Override
	public String getKey() {
		return "activity";
	}

	@Override
	public void prepare(CountDownLatch latch) {
		loadActiveData(latch);
	}
	
	@Override
	public void show() {
		if (activeDatas != null && activeDatas.size() > 0) {
			ActiveData activeData = activeDatas.get(0);
			// Falls back to the preferences file named by the member id, so this path needs a
			// logged-in user when no prefs were passed in.
			if (prefs == null) {
				prefs = activity.getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE);
			}
			long userLastActiveTime =  0;
			if (activeData != null) {
				// Only the first activity's rule is checked, though the popup is given the whole
				// list.
				switch (activeData.showType) {
				case 1:
					userLastActiveTime = prefs.getLong(activeData.id+"time", 0)  ;
					// Elapsed whole minutes by integer division: a stamp 600000 ms old gives 600 s
					// and 10 min, so with showFrequency 15 the popup is skipped; a missing stamp
					// of 0 gives a huge value, so the popup is shown.
					long timeSeconds = (System.currentTimeMillis()-userLastActiveTime)   / 1000;
					long timeMinutes = timeSeconds  /  60;
					if (timeMinutes <= activeData.showFrequency) {
						showNext();
						break;
					}
					showPopup();
					// Stamped only when showPopup has been called, so the frequency counts from
					// the last time the popup was requested.
					prefs.edit().putLong(activeData.id+"time", System.currentTimeMillis()).commit();
					break;
				case 2:
					if (TextUtils.isEmpty(prefs.getString(activeData.id+"isClick", ""))) {
						showPopup();
					} else {
						showNext();
					}
					break;
				case 3:
					if (!TextUtils.isEmpty(prefs.getString("isRegist", ""))) { // 刚注册，直接显示当前激活的活动
						// Cleared before showing, so the just-registered popup appears only once.
						prefs.edit().putString("isRegist", "").commit();
						showPopup();
					} else {
						showNext();
					}
					
					break;

				default:
					showPopup();
					break;
				}
			} else {
				showNext();
			}
		} else {
			this.showNext();
		}
	}
	
	void showPopup() {
		popup = new AdPopupWindow(activity, activeDatas, prefs, new ActivityDismissListener(this), new ActivityLinkListener(this));
		// 判断当前是否登录，若已登录则显示  
		if (null != App.currentUser
				&& !TextUtils.isEmpty(App.currentUser.memberId)) { // 当前用户已登录
			popup.setFocusable(true);
			popup.showAtLocation(anchor, Gravity.CENTER, 0,0);
		}
	}
	
	
	// 查询用户显示的活动
	private void loadActiveData(CountDownLatch latch) {
		CarServiceApi cars = new CarServiceApi(new ActiveDataCallback(this, latch));
		RequestParams params = new RequestParams();
		if (App.currentUser != null) {
			params.put("memberId", App.currentUser.memberId);
			params.put("cityId", AddressHelper.findCityId(Constant.plateLetterCode,
					Constant.cityCode));
			cars.getDynamicActivity(params);
			Logger.logInfo("MainDialogBussiness", "getActiveDatas  start");
		}
	}	
	

}
