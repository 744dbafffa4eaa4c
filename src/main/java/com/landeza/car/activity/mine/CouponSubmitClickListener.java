/*
 * Handles the exchange button: it trims the typed code, shows a toast when the code is empty, and
 * otherwise submits it.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.NetUtils;

class CouponSubmitClickListener implements View.OnClickListener {
    final CouponExchangePopup popup;
    final Activity activity;

    CouponSubmitClickListener(CouponExchangePopup couponExchangePopup, Activity activity) {
        this.popup = couponExchangePopup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("152-1");

        String saleSN = popup.codeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(saleSN)) {
            Toast.makeText(activity, "兑换码不能为空", Toast.LENGTH_SHORT).show();
        }
        else {
            NetUtils.logPoint("21-1");

            // The flag is cleared before the request, so repeated taps are ignored until
            // CouponExchangeCallback sets it back to true.
            if (popup.submitting) {
                popup.submitting = false;
                popup.submitExchange(saleSN);
            }
        }
    }
}
