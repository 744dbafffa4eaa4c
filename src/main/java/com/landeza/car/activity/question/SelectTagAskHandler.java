/*
 * Updates the tag screen by message code, and every message hides the header frame first. Code 0
 * fills the adapter and shows the count layout. Code 1 shows the header frame again only when tags
 * is null or empty.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SelectTagAskHandler extends Handler {
  final SelectTagAskActivity activity;
  
  SelectTagAskHandler(SelectTagAskActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message paramMessage) {
    super.handleMessage(paramMessage);
    activity.headerFrame.setVisibility(View.GONE);
    switch (paramMessage.what) {
      case 0:
        activity.tagAdapter.setTags(activity.tags);
        activity.tagCountLayout.setVisibility(View.VISIBLE);
        break;
        
      case 1:
        if (activity.tags == null || activity.tags.size() <= 0) {
          activity.headerFrame.setVisibility(View.VISIBLE);
        }
        break;
    }
  }
}
