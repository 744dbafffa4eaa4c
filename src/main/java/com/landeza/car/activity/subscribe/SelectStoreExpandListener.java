/*
 * Click listener that opens or closes the activity's timeExpand section and turns timeArrow by 180
 * degrees to match. After each toggle, the section's measured height picks the direction of the
 * turn. The closing direction also logs a point through NetUtils.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.landeza.car.util.NetUtils;

class SelectStoreExpandListener
    implements android.view.View.OnClickListener
{
    final SubscribeSelectStoreHandler handler;

    SelectStoreExpandListener(SubscribeSelectStoreHandler subscribeselectstorehandler)
    {
        this.handler = subscribeselectstorehandler;
    }

    @Override
    public void onClick(View view)
    {
        handler.activity.timeExpand.toggleExpand();
        // The height is read right after toggleExpand: 0 turns the arrow from 0 to 180 degrees,
        // any other height turns it from 180 back to 0.
        if(handler.activity.timeExpand.getMeasuredHeight() == 0)
        {
            // Both angles pivot on the arrow's own center, given as 0.5 of its width and height.
            RotateAnimation rotateanimation = new RotateAnimation(0.0F, 180F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateanimation.setDuration(300L);
            // setFillAfter keeps the arrow at its end angle after the 300 ms run; without it the
            // arrow would jump back to its start angle.
            rotateanimation.setFillAfter(true);
            rotateanimation.setInterpolator(new LinearInterpolator());
            handler.activity.timeArrow.startAnimation(rotateanimation);
        } else
        {
            NetUtils.logPoint("115-6");
            RotateAnimation rotateanimation = new RotateAnimation(180F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateanimation.setDuration(300L);
            rotateanimation.setFillAfter(true);
            rotateanimation.setInterpolator(new LinearInterpolator());
            handler.activity.timeArrow.startAnimation(rotateanimation);
        }
    }
}
