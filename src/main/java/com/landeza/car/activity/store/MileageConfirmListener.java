/*
 * Checks the mileage typed into StoreReserveActivity's input dialog before closing it. The text
 * must be non-empty, parse as an int and not be zero. Each failed check shows a message dialog and
 * leaves the input dialog open.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;
import android.view.View;

import android.view.WindowManager;
import com.landeza.car.util.DialogFactory;

class MileageConfirmListener implements View.OnClickListener {
    final StoreReserveActivity activity;
    final String mileage;

    /**
     * str is the mileage already known when the listener was made. Only an empty str lets the
     * confirmed value reach updateMileage.
     */
    MileageConfirmListener(StoreReserveActivity activity, String str) {
        this.activity = activity;
        mileage = str;
    }

    @Override
    public void onClick(View v) {
        String strMileage = activity.dialogInput.getText().toString().trim();
        if (TextUtils.isEmpty(strMileage)) {
            DialogFactory.showMessageDialog("请输入录入信息", activity.activityContext);
            return;
        }
        int value;
        // Text outside int range, such as 3000000000, makes parseInt throw and shows the
        // invalid-mileage message.
        try {
            value = Integer.parseInt(strMileage);
        } catch (NumberFormatException e) {
            DialogFactory.showMessageDialog("请输入正确的当前里程!", activity.activityContext);
            return;
        }
        if (value == 0) {
            DialogFactory.showMessageDialog("当前里程必须大于0km", activity.activityContext);
        } else {
            if (TextUtils.isEmpty(mileage)) {
                activity.updateMileage(strMileage);
            }
            activity.inputDialog.dismiss();
            // FLAG_ALT_FOCUSABLE_IM
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
