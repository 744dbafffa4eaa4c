/*
 * Opens or closes the store activity list in row 0 and rotates that row's arrow to match. It is
 * attached only when the store has more than one activity.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.landeza.car.util.NetUtils;

class PartsExpandClickListener implements View.OnClickListener {
    final SubscribeSelectStroePartsAdapterRecyView adapter;
    final SubscribeViewHolder holder;

    PartsExpandClickListener(SubscribeSelectStroePartsAdapterRecyView adapter, SubscribeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The toggle has to come first, because the branch below reads the measured height that
        // results from it.
        holder.detailExpand.toggleExpand();
        // A measured height of 0 after the toggle selects the turn from 0 to 180 degrees. Any
        // other height selects the turn from 180 to 360 degrees and logs an event. Because
        // fillAfter is set, the arrow stays at the last angle, so the two turns alternate between
        // pointing one way and pointing back.
        if (holder.detailExpand.getMeasuredHeight() == 0) {
            RotateAnimation up = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            up.setDuration(300);
            up.setFillAfter(true);
            up.setInterpolator(new LinearInterpolator());
            holder.logoImage.startAnimation(up);
        } else {
            NetUtils.logPoint("115-6");
            RotateAnimation rotateAnimation = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setDuration(300);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            holder.logoImage.startAnimation(rotateAnimation);
        }
    }

}
