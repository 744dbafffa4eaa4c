/*
 * Handler created when the popup's fields are initialised, so it runs on that thread's looper.
 * Message 0, sent once a reply is parsed, gives the adapter the popup's carSeries list, and any
 * other what value is ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

/**
 * 汽车系列列表
 */
class CarSeriesHandler2 extends Handler {
    final CarSeriesPopupWindow owner;

    CarSeriesHandler2(CarSeriesPopupWindow p_owner) {
        owner = p_owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                owner.adapter.setSeriesList(owner.carSeries);
                break;
        }
    }
}
