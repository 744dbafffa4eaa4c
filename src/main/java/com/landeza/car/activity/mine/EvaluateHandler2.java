/*
 * Main-thread handler for MasterEvaluateActivity. Message 0 pushes activity.options into the
 * option adapter and resizes the option list; message 1 shows the master info. Other codes are
 * ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.CommonUtils;

class EvaluateHandler2 extends Handler 
{
    final MasterEvaluateActivity activity;

    EvaluateHandler2(MasterEvaluateActivity masterevaluateactivity) 
    {
        activity = masterevaluateactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {    
            case 0:
                // The list height is recomputed after setOptions so that it matches the new rows.
                activity.optionAdapter.setOptions(activity.options);
                CommonUtils.setListViewHeightByChildren(activity.optionList);
                break;

            case 1:
                activity.showMasterInfo();
                break;
        }
    }
}
