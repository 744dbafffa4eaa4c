/*
 * Sends each check text to progressHandler as message 0, sleeping 100 ms between them and counting
 * each in scoreCounter, then sends message 1.
 */
package com.landeza.car.activity.car;

import android.os.Message;

/**
 * 依次显示每个评测项目的检测文字（BaseActivity.mList，一组结果一组文字），完成后通知显示评测时间
 */
class ResultUpdateRunnable implements Runnable {
    final CarActivity activity;

    ResultUpdateRunnable(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only groups present in both lists are walked, e.g. 5 results and 3 text groups give 3.
        int groups = Math.min(activity.carData.result.size(), activity.mList.size());
        for (int i = 0; i < groups; i++) {
            for (String text : activity.mList.get(i)) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = text;
                activity.progressHandler.sendMessage(msg);
                activity.scoreCounter++;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt ends the run at once, so message 1 is never sent.
                    return;
                }
            }
        }
        activity.progressHandler.sendEmptyMessage(1);
    }
}
