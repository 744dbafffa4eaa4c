/*
 * Confirms the date wheel's choice. If DateUtils accepts it, the date is stored on the car, the
 * car's formatted buy time is shown, and the dialog and keyboard close. Otherwise a toast appears
 * and the dialog stays open.
 */
package com.landeza.car.activity.login;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.DialogFactory;

class RegistCarInfoBuyTimeClickListener implements View.OnClickListener {
    final RegistCarInfoActivity activity;

    RegistCarInfoBuyTimeClickListener(RegistCarInfoActivity registCarInfoActivity) {
        this.activity = registCarInfoActivity;
    }

    @Override
    public void onClick(View v) {
        String buyTime = this.activity.dateWheel.getDate();
        if (DateUtils.isWithinThreeDays(buyTime)) {
            // The date is stored only after it passes the check, so a rejected date leaves the car
            // unchanged.
            this.activity.car.setBuyTime(buyTime);
            this.activity.buyTimeText.setText(this.activity.car.getBuyTimeText());
            this.activity.dateDialog.dismiss();
            DialogFactory.hideKeyboard(this.activity);
            return;
        }
        Toast.makeText(this.activity.mContext, "\u672a\u5230\u5f53\u524d\u65e5\u671f", Toast.LENGTH_SHORT).show();
    }
}
