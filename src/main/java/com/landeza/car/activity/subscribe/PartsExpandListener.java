/*
 * Toggles the activity's parts panel and rotates its arrow, logging a point on the closing path.
 * The branch is chosen by the panel height measured just after the toggle.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.landeza.car.util.NetUtils;

class PartsExpandListener implements View.OnClickListener {
    final StoreSelectUiHandler holder;

    PartsExpandListener(StoreSelectUiHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.partsExpand.toggleExpand();

        // A zero height is the opening case; it turns the arrow from 0 to 180 degrees about its
        // centre over 300 ms and keeps the final angle.
        if (holder.activity.partsExpand.getMeasuredHeight() == 0) {
            //需要展开
            final RotateAnimation animation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setInterpolator(new LinearInterpolator());
            holder.activity.partsArrow.startAnimation(animation);
        } else {
            //需要关闭
            NetUtils.logPoint("115-6");
            // Closing continues the turn from 180 to 360 instead of reversing it, so the arrow
            // keeps spinning one way and ends where it began.
            final RotateAnimation animation = new RotateAnimation(180.0f, 360.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setInterpolator(new LinearInterpolator());
            holder.activity.partsArrow.startAnimation(animation);
        }
    }
}
