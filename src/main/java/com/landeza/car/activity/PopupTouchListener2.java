package com.landeza.car.activity;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;

class PopupTouchListener2 implements View.OnTouchListener {
  final AdPopupWindow owner;

  PopupTouchListener2(AdPopupWindow owner) {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int height = owner.popupView.findViewById(R.id.child_close_layout).getTop();
    int y = (int) event.getY();
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (y < height) {
      }
    }
    return true;
  }
}
