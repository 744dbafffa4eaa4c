/*
 * Reads the coupon-draw check for a CouponDialog and counts down the shared startup latch after
 * both success and error responses.
 */
package com.landeza.car.activity.question2;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

class CouponCallback implements TextSelectCallback {

	@Override
	public void onTextSelected(String message) {
		try {
			JSONObject jsonObject = new JSONObject(message);
			// hasCoupon becomes true only when is_draw is the string 0; any other value, or a
			// missing key that makes getString throw, leaves it false.
			if ("0".equals(jsonObject.getString("is_draw"))) {// 领取优惠券
				owner.hasCoupon = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.latch.countDown();
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		Logger.logInfo("MainDialogBussiness", "checkCoupon  end");
		this.latch.countDown();
	}
	
	final CouponDialog owner;
	final CountDownLatch latch;
	CouponCallback(CouponDialog owner, CountDownLatch latch) {
		this.owner = owner;
		this.latch = latch;
	}

}
