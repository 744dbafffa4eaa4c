/*
 * Parses a coupon-claim status reply and either sends message 1 so the notify handler shows the
 * coupon popup, or shows a toast when the coupon was already claimed.
 */
package com.landeza.car.activity.mine.fragment;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CouponClaimCallback implements TextSelectCallback {
    final NewsNotifyFragment owner;

    CouponClaimCallback(NewsNotifyFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onTextSelected(String data) {

        try {
            JSONObject json = new JSONObject(data);
            // Only an is_draw equal to "0" sends message 1; a missing key throws JSONException,
            // which is just logged, so neither branch runs.
            if ("0".equals(json.getString("is_draw"))) {
                owner.handler.sendEmptyMessage(1);
            } else {
                Toast.makeText(owner.getActivity(), "您已经领取过代金券了", Toast.LENGTH_SHORT).show();

            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onIndexedTextSelected(int index, String data) {
    }
}
