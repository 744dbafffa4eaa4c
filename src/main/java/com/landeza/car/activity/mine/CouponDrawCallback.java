/*
 * Parses a JSON reply and, when its is_draw field equals "0", asks the news screen's handler to
 * open the coupon exchange popup (message 1); any other value shows a toast saying the voucher was
 * already claimed.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 没有领取优惠券？
 */
class CouponDrawCallback implements TextSelectCallback {

		NewsActivity activity;
		
		CouponDrawCallback(NewsActivity activity){
			this.activity = activity;
		}

		@Override
		public void onTextSelected(String result) {
			try {
				JSONObject jsonObject2 = new JSONObject(result);
				// A reply without is_draw throws JSONException, which is only printed, so neither
				// the popup nor the toast appears.
				if ("0".equals(jsonObject2.getString("is_draw"))) {
					activity.handler.sendEmptyMessage(1);
				} else {
					Toast.makeText(activity, "您已经领取过代金券了",
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onIndexedTextSelected(int index, String text) {
		}

	}
