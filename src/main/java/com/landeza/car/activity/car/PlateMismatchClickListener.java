/*
 * Click handler for the car row once ViolationAddCarHandler has put the screen in edit mode. It
 * logs a point and stores a titled dialog in pendingDialog, with PlateMismatchDialogListener as
 * its callback. It then opens UpdateCarInfoActivity with memberCarId in a Bundle and finishes the
 * add-car screen.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

class PlateMismatchClickListener implements View.OnClickListener {

    final ViolationAddCarHandler handler;

    PlateMismatchClickListener(ViolationAddCarHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("175-9");
        handler.activity.pendingDialog = DialogFactory.createTitledDialog("车牌号码不对？", "去更改", handler.activity, new PlateMismatchDialogListener(this));
        Intent intent = new Intent(handler.activity, UpdateCarInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("memberCarId", handler.activity.memberCarId);
        intent.putExtras(bundle);
        handler.activity.startActivity(intent);
        handler.activity.finish();

    }
}
