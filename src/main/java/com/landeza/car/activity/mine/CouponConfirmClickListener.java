/*
 * Handles the coupon popup's confirm button: it logs two tracking points, writes a "coupon" entry
 * into the current member's private preferences, calls the caller's onClick2, then dismisses the
 * popup.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.landeza.car.app.App;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.util.NetUtils;

class CouponConfirmClickListener implements View.OnClickListener {
    final CouponExchangePopup popup;
    final Activity activity;
    final ClickCallback listener;

    CouponConfirmClickListener(CouponExchangePopup couponExchangePopup, Activity activity, ClickCallback listener) {
        this.popup = couponExchangePopup;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("152-2");

        // The preferences file is named after App.currentUser.memberId, so the entry is kept per
        // member; a null currentUser would throw here.
        SharedPreferences preferences = activity.getSharedPreferences(
                App.currentUser.memberId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("coupon", "coupon");
        // commit writes synchronously, before the callback runs.
        editor.commit();

        NetUtils.logPoint("21-2");

        listener.onClick2();

        popup.dismiss();
    }
}
