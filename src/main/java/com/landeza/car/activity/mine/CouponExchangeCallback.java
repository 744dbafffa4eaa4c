/*
 * Receives the coupon exchange reply and shows its message as a toast. A true value under the
 * checked key closes the popup; a false one leaves it open for another try.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CouponExchangeCallback implements TextSelectCallback {
    final CouponExchangePopup popup;

    CouponExchangeCallback(CouponExchangePopup couponExchangePopup) {
        this.popup = couponExchangePopup;
    }

    @Override
    public void onTextSelected(String content) {
        try {
            // The submitting flag is set back first, so the exchange button works again whether
            // the reply succeeds, fails or cannot be parsed.
            popup.submitting = true;

            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.getBoolean("succss")) {
                Toast.makeText(popup.context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                popup.dismiss();
            } else {
                // Failure text comes from msg when that key is present, else from errorMessage; if
                // neither key exists, the JSONException is only logged.
                if (jsonObject.has("msg")) {
                    Toast.makeText(popup.context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(popup.context, jsonObject.getString("errorMessage"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected(int selected, String content) {
        // The indexed path only sets the submit flag back and shows nothing.
        popup.submitting = true;
    }
}
