package com.landeza.car.activity;

class AdvertisementCountdownTask implements Runnable {
  final AdvertisementActivity activity;

  AdvertisementCountdownTask(AdvertisementActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      while (activity.countdown >= 1) {
        if (!activity.hasJumped) {
          activity.timerHandler.sendEmptyMessage(0);
        } else {
          activity.countdown = 1;
        }
        Thread.sleep(1000);
        activity.countdown--;
      }
      if (!activity.hasJumped) {
        activity.timerHandler.sendEmptyMessage(1);
        activity.timerHandler.sendEmptyMessage(2);
      }
    } catch (InterruptedException exception) {
      exception.printStackTrace();
    }
  }
}
