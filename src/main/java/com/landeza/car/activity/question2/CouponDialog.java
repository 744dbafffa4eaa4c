/*
 * Shows the coupon exchange popup when the server reports a drawable coupon, and otherwise passes
 * control down the chain. prepare builds the popup with a listener that continues the chain, then
 * starts the check whose callback sets hasCoupon. show requires a logged-in user, hasCoupon and an
 * empty coupon entry in that user's preferences.
 */
package com.landeza.car.activity.question2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.landeza.car.activity.mine.CouponExchangePopup;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;

import java.util.concurrent.CountDownLatch;

public class CouponDialog extends DialogItem {
	
	private Activity activity;
	private View anchor;
	boolean hasCoupon = false;
	private CouponExchangePopup dialog;
	
	public CouponDialog(Activity activity, View anchor) {
		this.activity = activity;
		this.anchor = anchor;
	}

	@Override
	public String getKey() {
		return "coupon";
	}

	@Override
	public void prepare(CountDownLatch latch) {
		dialog = new CouponExchangePopup(activity,
				new CouponDialogListener(this));
		requestCouponCheck(latch);
	}
	
	@Override
	public void show() {
		if (null != App.currentUser
				&& !TextUtils.isEmpty(App.currentUser.memberId) && hasCoupon) {
			SharedPreferences prefs = activity.getSharedPreferences(App.currentUser.memberId, Activity.MODE_PRIVATE);
			// A non-empty coupon entry in the member's own preferences file suppresses the popup.
			if (null != prefs && TextUtils.isEmpty(prefs.getString("coupon", ""))) {
				dialog.setFocusable(true);
				dialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
			} else {
				this.showNext();
			}
		} else {
			this.showNext();
		}
	}
	

	private void requestCouponCheck(CountDownLatch latch) {
		MemberApi memberApi = new MemberApi(new CouponCallback(this, latch));
		memberApi.checkDrawCoupon();
	}
}
