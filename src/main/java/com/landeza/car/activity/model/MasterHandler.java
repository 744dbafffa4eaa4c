/*
 * Handler for MasterActivity, fed by MasterListCallback: 0 after a page was appended, 1 after a
 * failed request, 2 after an empty page. Each message first hides the loading and root layouts.
 * Case 0 hands the masters to the adapter. Case 1 shows the loading layout only when no masters
 * are listed. Case 2 shows the root layout for an empty list, or a no-more toast otherwise.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class MasterHandler extends Handler
{
    MasterHandler(MasterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // 隐藏图层
        activity.loadingLayout.setVisibility(View.GONE);
        activity.rootLayout.setVisibility(View.GONE);
        switch (msg.what)
        {
            case 0:
                try
                {
                    // The 500 ms sleep runs on this handler's own thread and blocks it before the
                    // list is updated.
                    Thread.sleep(500);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                if (activity.masters.size() > 0)
                {
                    activity.masterAdapter.setMasters(activity.masters);
                }
                break;
            case 1:
                if (activity.masters.size() <= 0)
                {
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (activity.masters.size() <= 0)
                {
                    activity.rootLayout.setVisibility(View.VISIBLE);
                } else
                {
                    Toast.makeText(activity, "没有更多服务人员了", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    final MasterActivity activity;
}
