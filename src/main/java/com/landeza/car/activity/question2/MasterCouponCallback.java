/*
 * Fills the owning MasterCouponDialog's masterCoupon from the coupon-popup response and counts
 * down the shared startup latch for success, parse failure and error callbacks alike.
 */
package com.landeza.car.activity.question2;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterCoupon;
import com.landeza.car.util.Logger;

import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

class MasterCouponCallback implements TextSelectCallback {

	@Override
	public void onTextSelected(String message) {
		try {
			JSONObject jsonObject = new JSONObject(message);
			// masterCoupon is set only for an s_ok code with a non-empty result; otherwise it
			// stays null and show skips the item.
			if (TextUtils.equals("s_ok", jsonObject.getString("code"))) {
				if (jsonObject.has("result")
						&& !TextUtils.isEmpty(jsonObject.getString("result"))) {
					owner.masterCoupon = App.getGson().fromJson(
							jsonObject.getString("result"), MasterCoupon.class);
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		latch.countDown();
	}
	
	@Override
	public void onIndexedTextSelected(int index, String text) {
		Logger.logInfo("MainDialogBussiness", "checkMasterCoupon  end");
		latch.countDown();
	}
	
	final MasterCouponDialog owner;
	final CountDownLatch latch;
	
	MasterCouponCallback(MasterCouponDialog owner, CountDownLatch latch) {
		this.owner = owner;
		this.latch = latch;
	}

}
