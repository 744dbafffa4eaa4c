/*
 * Handles the mileage dialog. Confirm accepts only text that converts to a non-zero integer, then
 * stores it on the car, shows it and closes the dialog. Cancel closes the dialog and hides the
 * keyboard half a second later.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.widget.EditMileageDialog;

class RegistCarInfoMileageDialogListener implements EditMileageDialog.ClickListener {
    final RegistCarInfoActivity activity;

    RegistCarInfoMileageDialogListener(RegistCarInfoActivity registCarInfoActivity) {
        this.activity = registCarInfoActivity;
    }

    @Override
    public void cancel() {
        // Hiding the keyboard is posted 500 ms ahead, so it runs after the dismiss below has
        // finished.
        this.activity.mileageText.postDelayed(new RegistCarInfoMileageDismissRunnable(this), 500);
        this.activity.mileageDialog.dismiss();
    }

    @Override
    public void confirm(String confirmText) {
        if (TextUtils.isEmpty(confirmText)) {
            Toast.makeText(this.activity.mContext, "\u8bf7\u8f93\u5165\u5f55\u5165\u4fe1\u606f", Toast.LENGTH_SHORT).show();
            return;
        }
        // Text that cannot be parsed also becomes 0, so it is rejected with the same toast as a
        // real zero.
        int mileage = CommonUtils.toIntOrDefault(confirmText, 0);
        if (mileage == 0) {
            Toast.makeText(this.activity.mContext, "\u5f53\u524d\u91cc\u7a0b\u5fc5\u987b\u5927\u4e8e0km", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.car.setMileage(mileage);
        this.activity.mileageText.setText(confirmText);
        this.activity.mileageDialog.dismiss();
    }
}
