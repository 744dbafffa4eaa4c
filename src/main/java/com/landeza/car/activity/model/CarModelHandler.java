/*
 * Main-thread handler for CarModelActivity: message 0 pushes activity.brands into the adapter, and
 * any other what value is ignored.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;

class CarModelHandler extends Handler
{
    CarModelHandler(CarModelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 0:
                activity.adapter.setItems(activity.brands);
                break;
        }
    }

    final CarModelActivity activity;
}
