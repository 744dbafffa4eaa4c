/*
 * Toggles the activity's car details panel and turns its arrow to match, logging a point on the
 * closing path. The panel's measured height is read right after the toggle. Which branch runs
 * therefore depends on how that toggle updates the panel's size, and a stale height would pick the
 * wrong rotation.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.landeza.car.util.NetUtils;

class ExpandToggleListener implements View.OnClickListener {
    final StoreSelectUiHandler holder;

    ExpandToggleListener(StoreSelectUiHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.carExpand.toggleExpand();

        // A nonzero height is the closing case; it turns the arrow from 180 back to 0 degrees
        // about its centre over 300 ms and keeps the final angle.
        if (holder.activity.carExpand.getMeasuredHeight() != 0) {
            //关闭
            NetUtils.logPoint("115-6");
            final RotateAnimation animation = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setInterpolator(new LinearInterpolator());
            holder.activity.carArrow.startAnimation(animation);
        } else {
            //打开
            final RotateAnimation animation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setInterpolator(new LinearInterpolator());
            holder.activity.carArrow.startAnimation(animation);
        }
    }
}
