/*
 * Scroll listener for SubscribeRepairActivity's storePager that, on each scroll step, gives every
 * child a vertical scale from 0.9 to 1.0 by how far its left edge is from the centered slot. The
 * scroll deltas are not used for the scale, and state changes do nothing.
 */
package com.landeza.car.activity.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SubscribeRepairScrollListener extends RecyclerView.OnScrollListener
{
    final SubscribeRepairActivity activity;

    SubscribeRepairScrollListener(SubscribeRepairActivity orderlist)
    {
        activity = orderlist;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerview, int i)
    {
    }

    // Shrinks the pages beside the centered one towards a scale of 0.9 while scrolling.
    @Override
    public void onScrolled(RecyclerView recyclerview, int i, int j)
    {
        int l = activity.storePager.getChildCount();
        if(l == 0) return;
        int k = activity.storePager.getChildAt(0).getWidth();
        // k is where a centered page starts: a 1440-wide pager with 960-wide children gives k =
        // (1440 - 960) / 2 = 240.
        k = (activity.storePager.getWidth() - k) / 2;
        for(j = 0; j < l; j++)
        {
            View view = recyclerview.getChildAt(j);
            float f = 0.0F;
            if(view.getLeft() <= k)
            {
                i = view.getLeft();
                float f1;
                if(i >= k - view.getWidth())
                {
                    f1 = ((float)(k - view.getLeft()) * 1.0F) / (float)view.getWidth();
                } else
                {
                    f1 = 1.0F;
                }
                // Left of the slot, left = -240 gives f1 = 480 / 960 = 0.5 and a scale of 0.95; f1
                // is capped at 1, so the scale never goes below 0.9.
                view.setScaleY(1.0F - f1 * 0.1F);
            } else
            {
                if(view.getLeft() <= recyclerview.getWidth() - k)
                {
                    // Right of the slot, left = 720 gives f = (1440 - 240 - 720) / 960 = 0.5 and
                    // 0.95; from left = 1200 on, the scale stays at 0.9.
                    f = ((float)(recyclerview.getWidth() - k - view.getLeft()) * 1.0F) / (float)view.getWidth();
                }
                view.setScaleY(0.9F + f * 0.1F);
            }
        }

    }
}
