/*
 * Handles the reply to using the coupon given at construction. When S_OK is "1" and result is
 * non-empty, the coupon and that result string open VoucherActivity's coupon dialog.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Vouchers;

import org.json.JSONException;
import org.json.JSONObject;

class VoucherUseCallback implements TextSelectCallback {

	final VoucherActivity activity;
	final Vouchers.CouponDraw coupon;
	
	VoucherUseCallback(VoucherActivity activity, Vouchers.CouponDraw coupon) {
		this.activity = activity;
		this.coupon = coupon;
	}
	
	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject json = new JSONObject(result);
			
			String sok = json.getString("S_OK");
			// Any other S_OK value, an empty result or a missing key shows nothing; only a failed
			// request gets a toast.
			if ("1".equals(sok)) {
				String serial = json.getString("result");
				if (!TextUtils.isEmpty(serial)) {
					activity.showCouponDialog(coupon, serial);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT).show();
	}

}
