/*
 * On message 0, hands MasterInfoActivity's options to their adapter and then resizes the option
 * list to fit its children. The resize must follow setOptions so that it measures the new rows.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.CommonUtils;

class MasterInfoHandler extends Handler
{
    MasterInfoHandler(MasterInfoActivity activity)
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
                activity.optionAdapter.setOptions(activity.options);
                CommonUtils.setListViewHeightByChildren(activity.optionList);
                break;
        }
    }

    final MasterInfoActivity activity;
}
