/*
 * Handler that writes the activity's hintText: what 0 shows the check text carried in obj, and
 * what 1 shows the saved "scoredate" after a fixed prefix.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;

/**
 * 评测进度：0 显示正在检测的项目，1 检测完成后显示评测时间
 */
class ProgressHandler extends Handler {
    final CarActivity activity;

    ProgressHandler(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.hintText.setText((String) msg.obj);
                break;
            case 1:
                // An empty string stands in when scoredate was never saved, so only the prefix
                // appears.
                activity.hintText.setText("评测时间：" + activity.mSp.getString("scoredate", ""));
                break;
        }
    }
}
