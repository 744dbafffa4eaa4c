/*
 * Layout-change listener that sets the vertical scale of storePager's side pages to 0.9 each time
 * the pager is laid out, so the centered page alone stays at full height.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class SelectStoreLayoutListener
    implements android.view.View.OnLayoutChangeListener
{

    final SubscribeSelectStoreActivity activity;

    SelectStoreLayoutListener(SubscribeSelectStoreActivity subscribeselectstoreactivity)
    {
        activity = subscribeselectstoreactivity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, 
            int oldRight, int oldBottom)
    {
        // Fewer than 3 children means only two pages are attached: at position 0 the second child
        // is the neighbour, otherwise the first child is.
        if(activity.storePager.getChildCount() < 3)
        {
            if(activity.storePager.getChildAt(1) != null)
            {
                if(activity.storePager.getCurrentPosition() == 0)
                {
                    activity.storePager.getChildAt(1).setScaleY(0.9F);
                } else
                {
                    activity.storePager.getChildAt(0).setScaleY(0.9F);
                }
            }
        } else
        {
            // With 3 or more children, the first and third are treated as the neighbours of the
            // middle one, and each is scaled only if present.
            if(activity.storePager.getChildAt(0) != null)
            {
                activity.storePager.getChildAt(0).setScaleY(0.9F);
            }
            if(activity.storePager.getChildAt(2) != null)
            {
                activity.storePager.getChildAt(2).setScaleY(0.9F);
            }
        }
    }
}
