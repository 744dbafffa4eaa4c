/*
 * Click listener that dismisses the popup, which in turn starts its fade back to full window
 * brightness.
 */
package com.landeza.car.activity.question;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
  final PhotoSourcePopup popup;
  
  PopupDismissClickListener(PhotoSourcePopup popup) {
    this.popup = popup;
  }
  
  @Override
  public void onClick(View view) {
    popup.dismiss();
  }
}
