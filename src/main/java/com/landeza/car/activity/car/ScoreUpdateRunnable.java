/*
 * Raises displayScore one point at a time toward carData.score, sending message 0 every 20 ms and
 * message 1 at the end; 0 to 80 sends 80 updates over about 1.6 s.
 */
package com.landeza.car.activity.car;

/**
 * 分数从当前值逐分增加到评测分数，每一步通知界面刷新，结束时通知评测完成
 */
class ScoreUpdateRunnable implements Runnable {
    final CarActivity activity;

    ScoreUpdateRunnable(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int score = activity.carData.score;
        // When displayScore already reaches the score, the loop is skipped and only message 1 is
        // sent.
        while (activity.displayScore < score) {
            activity.displayScore = Math.min(score, activity.displayScore + 1);
            activity.uiHandler.sendEmptyMessage(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        activity.uiHandler.sendEmptyMessage(1);
    }
}
