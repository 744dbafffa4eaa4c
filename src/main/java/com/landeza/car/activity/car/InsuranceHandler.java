/*
 * Shows the insurance contact number once the callback has stored the parsed reply and sent
 * message 0. shangfuPhone is preferred over bxphone; whichever is chosen becomes
 * activity.cellphone and is displayed in phoneView.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.R;

/**
 * InsuranceActivity handler
 * 
 */
class InsuranceHandler extends Handler {

    final InsuranceActivity activity;

    InsuranceHandler(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (activity.insuranceCellphone != null) {
                    // TextUtils.isEmpty treats both null and "" as missing, so an empty
                    // shangfuPhone falls through to bxphone.
                    if (!TextUtils.isEmpty(activity.insuranceCellphone.shangfuPhone)) {
                        activity.cellphone = activity.insuranceCellphone.shangfuPhone;
                        activity.phoneView.setText(activity.insuranceCellphone.shangfuPhone);
                    }
                    else if (!TextUtils.isEmpty(activity.insuranceCellphone.bxphone)) {

                        activity.cellphone = activity.insuranceCellphone.bxphone;
                        activity.phoneView.setText(activity.insuranceCellphone.bxphone);
                    }
                    else {
                        // With neither number, the call-us view and the hotline view are hidden,
                        // the same as for a null reply below.
                        activity.findViewById(R.id.call_us_view).setVisibility(View.GONE);
                        activity.hotlineView.setVisibility(View.GONE);
                    }
                }
                else {
                    activity.findViewById(R.id.call_us_view).setVisibility(View.GONE);
                    activity.hotlineView.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }

    }
}
