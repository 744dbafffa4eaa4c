/*
 * Shows a coupon popup for the master coupon fetched during prepare, and passes control down the
 * chain when there is none. requestMasterCoupon's callback fills masterCoupon; show needs it to be
 * non-null with a non-empty shopId.
 */
package com.landeza.car.activity.question2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.landeza.car.activity.CouponPopupWindow;
import com.landeza.car.activity.mine.CouponExchangePopup;
import com.landeza.car.api.MemberApi;
import com.landeza.car.entitys.MasterCoupon;

import java.util.concurrent.CountDownLatch;

public class MasterCouponDialog extends DialogItem {
	
	private Activity activity;
	private View anchor;
	private CouponExchangePopup dialog;
	private CouponPopupWindow popup;
	MasterCoupon masterCoupon;

	public MasterCouponDialog(Activity activity, View anchor) {
		this.activity = activity;
		this.anchor = anchor;
	}

	@Override
	public String getKey() {
		return "masterCoupon";
	}

	@Override
	public void prepare(CountDownLatch latch) {
		dialog = new CouponExchangePopup(activity, new MasterCouponDialogListener(this));
		requestMasterCoupon(latch);
	}
	
	@Override
	public void show() {
		// An empty shopId is treated the same as no coupon.
		if (masterCoupon == null || TextUtils.isEmpty(masterCoupon.shopId)) {
			this.showNext();
		} else {
			popup = new CouponPopupWindow(activity, masterCoupon);
			// Continuing from the dismiss listener keeps the next dialog from opening until this
			// popup closes, by whatever means it is closed.
			popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					MasterCouponDialog.this.showNext();
				}
			});
			popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
			
		}
	}
	

	/**
	 * 查询是否有弹窗优惠券
	 */
	private void requestMasterCoupon(CountDownLatch latch) {
		MemberApi ma = new MemberApi(new MasterCouponCallback(this, latch));
		ma.getCouponPopup();
	}
}
