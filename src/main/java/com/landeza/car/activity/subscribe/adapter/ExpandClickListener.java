/*
 * Handles taps on a store row's expand divider by toggling the row's ExpandLayout, then turning
 * the arrow and updating the bottom image and divider. Each turn is a 300 ms linear rotation about
 * the arrow's centre, and fill-after keeps the arrow at its end angle.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.landeza.car.util.NetUtils;

class ExpandClickListener implements View.OnClickListener {
    final StoreItemHolder holder;
    final StoreListAdapter outer;

    ExpandClickListener(StoreListAdapter outer, StoreItemHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.expandLayout.toggleExpand();
        // A zero measured height right after toggleExpand selects the 0 to 90 degree turn and
        // shows both bottom views; any other height turns the arrow back.
        if (holder.expandLayout.getMeasuredHeight() == 0) {
            RotateAnimation animation = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setInterpolator(new LinearInterpolator());
            holder.arrowImage.startAnimation(animation);

            holder.bottomImage.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
            NetUtils.logPoint("115-5");
        } else {
            NetUtils.logPoint("115-6");
            RotateAnimation animation = new RotateAnimation(90, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setInterpolator(new LinearInterpolator());
            holder.arrowImage.startAnimation(animation);

            // On the way back, the bottom image is hidden only when the row has no activity views;
            // the divider is left as it is.
            if (holder.activityLayout.getChildCount() <= 0) {
                holder.bottomImage.setVisibility(View.GONE);
            }
        }
    }
}
