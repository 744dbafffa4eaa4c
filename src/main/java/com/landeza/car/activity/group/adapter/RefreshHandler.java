/*
 * Handler that, for any message, logs a marker and calls notifyDataSetChanged on the owning
 * adapter. It ignores msg.what, so every message sent to it triggers a redraw.
 */
package com.landeza.car.activity.group.adapter;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.Logger;

class RefreshHandler extends Handler
{
    final QuestionDetailAdapter owner;

    RefreshHandler(QuestionDetailAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        Logger.logHttp("************************************hander");
        owner.notifyDataSetChanged();
    }
}
