/*
 * Touch handler that dismisses the wheel popup when a finger lifts above the top edge of the
 * ll_container view.
 */
package com.landeza.car.activity.model;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;

/***
 * 别墅内点击不作处理，点击周边区域popupwindow消失
 */
class OutsideTouchListener implements View.OnTouchListener  {
    final WheelPopupWindow dialog;

    OutsideTouchListener(WheelPopupWindow dialog) {
        this.dialog = dialog;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Read again on each event, so the threshold follows the container's current layout.
        int height = dialog.contentView.findViewById(R.id.ll_container).getTop();
        int y=(int) event.getY();
        if(event.getAction()== MotionEvent.ACTION_UP){
            if(y<height){
                dialog.dismiss();
            }
        }
        // Returning true consumes every event, including touches inside the container.
        return true;
    }
}
