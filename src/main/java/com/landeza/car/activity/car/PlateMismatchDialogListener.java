/*
 * Button callbacks for the plate-mismatch dialog, which reach ViolationAddCarActivity through the
 * click listener and its handler. Confirm opens UpdateCarInfoActivity with memberCarId under the
 * memberCarId key and finishes the add-car screen. Cancel only dismisses pendingDialog, which the
 * click listener assigns when it creates this listener.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;

import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.util.DialogActionCallback;

class PlateMismatchDialogListener implements DialogActionCallback{

    final PlateMismatchClickListener clickListener;

    PlateMismatchDialogListener(PlateMismatchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        // 需要进入个人车主车辆管理页
        Intent intent = new Intent(clickListener.handler.activity, UpdateCarInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("memberCarId", clickListener.handler.activity.memberCarId);
        intent.putExtras(bundle);
        clickListener.handler.activity.startActivity(intent);
        clickListener.handler.activity.finish();
    }

    @Override
    public void onCancel() {
        clickListener.handler.activity.pendingDialog.dismiss();
    }
}
