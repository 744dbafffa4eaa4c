package com.landeza.car.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.NetUtils;

class AdvertisementHandler extends Handler {
  final AdvertisementActivity activity;

  AdvertisementHandler(AdvertisementActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    Intent intent = new Intent();
    switch (msg.what) {
    case 0: {
      activity.skipButton.setText(activity.countdown + "s  跳过");
      break;
    }
    case 1: {
      intent.setClass(activity, MainActivity.class);
      activity.startActivity(intent);
      activity.finish();
      break;
    }
    case 2: {
      NetUtils.updateRecord(activity.advert.id, "自动跳过");
      break;
    }
    default:
      break;
    }
  }
}
