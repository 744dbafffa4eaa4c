/*
 * Touch listener on the popup's full-screen content view. It closes the popup when a finger lifts
 * above the photo source layout, and logs a point before doing so.
 */
package com.landeza.car.activity.question;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

class PopupOutsideTouchListener implements View.OnTouchListener {
  final PhotoSourcePopup popup;
  
  PopupOutsideTouchListener(PhotoSourcePopup popup) {
    this.popup = popup;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event) { 
      View backView = popup.contentView.findViewById(R.id.photo_source_layout); 
      int top = backView.getTop(); 
      int y = (int) event.getY(); 
      if(event.getAction() == MotionEvent.ACTION_UP){ 
          // 点击内容区域上方时关闭弹窗 
          if(y < top){ 
              NetUtils.logPoint("156-3");
              popup.dismiss(); 
              if (popup.filePathCallback != null) {
                // A null value tells the waiting file callback that no file was chosen.
                popup.filePathCallback.onReceiveValue(null);
              }
          } 
      } 
      // Returning true consumes every touch on the content view, including down and move events.
      return true; 
  }
}
