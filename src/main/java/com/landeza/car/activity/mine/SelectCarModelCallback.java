/*
 * Brand-warning dialog callback. Confirm copies the member car's series id and name into the
 * activity and opens RegistSelectCarModelActivity with them for a result under request code 1. It
 * then dismisses the dialog. Cancel only dismisses the dialog.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;

import com.landeza.car.activity.login.RegistSelectCarModelActivity;
import com.landeza.car.common.util.DialogActionCallback;

class SelectCarModelCallback implements DialogActionCallback {
    final MainToUpdateCarInfoActivity activity;

    SelectCarModelCallback(MainToUpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, RegistSelectCarModelActivity.class);
        activity.seryId = activity.memberCar.getSeryId();
        activity.seryName = activity.memberCar.getSery();
        intent.putExtra("car.category.id", activity.memberCar.getSeryId());
        intent.putExtra("car.category.name", activity.memberCar.getSery());
        activity.startActivityForResult(intent, 1);
        activity.brandWarnDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.brandWarnDialog.dismiss();
    }
}
