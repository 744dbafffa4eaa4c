/*
 * Handles three chat events for ChartActivity on the UI thread: 1 reloads messages, 2 hides the
 * loading view, and 3 shows a toast that sending an image failed. Other message numbers are
 * ignored.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ChartMessageHandler extends Handler {

    final ChartActivity chartActivity;

    ChartMessageHandler(final ChartActivity chartActivity) {
        super();
        this.chartActivity = chartActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            chartActivity.loadMessages();
            break;
        case 2:
            chartActivity.hideLoading();
            break;
        case 3:
            Toast.makeText(chartActivity.activityContext, "发送图片失败", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
