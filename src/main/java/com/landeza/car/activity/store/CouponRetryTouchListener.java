/*
 * Touch handler that ReserveResultHandler puts on the mileage input for message 3. A press reloads
 * the car list when the field shows the load-failure text. Otherwise it opens a numeric input
 * dialog filled with the current car's mileage.
 */
package com.landeza.car.activity.store;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.util.NetUtils;

class CouponRetryTouchListener implements View.OnTouchListener {
    final ReserveResultHandler handler;

    CouponRetryTouchListener(ReserveResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts, so a tap runs once rather than again on its move and up events.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if ("车辆信息加载失败,点击重新加载".equals(handler.activity.mileageInput.getText().toString().trim())) {
            handler.activity.loadCarList();
        } else {
            NetUtils.logPoint("126-5");
            handler.activity.showInputDialog("当前行驶里程", "" + handler.activity.memberCar.getMileage(), "");
            handler.activity.dialogInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
