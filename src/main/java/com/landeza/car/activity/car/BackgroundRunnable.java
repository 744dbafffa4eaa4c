package com.landeza.car.activity.car;

/**
 * 在子线程中执行刷新任务：通知界面刷新结果列表
 */
class BackgroundRunnable implements Runnable {
    final CarActivity activity;

    BackgroundRunnable(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(2);
    }
}
