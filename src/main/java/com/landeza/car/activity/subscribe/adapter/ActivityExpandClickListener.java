/*
 * Toggles the collapsible activity list of the first parts row and turns its arrow to match. The
 * click first toggles the holder's ExpandLayout and then reads its measured height to pick one of
 * two 180-degree half-turns; only the second branch logs a point.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.landeza.car.util.NetUtils;

class ActivityExpandClickListener implements View.OnClickListener {
    final PartPriceListAdapter adapter;
    final PartsViewHolder holder;

    ActivityExpandClickListener(PartPriceListAdapter adapter, PartsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activityExpand.toggleExpand();
        // The height is read after toggleExpand, so the branch depends on the state the toggle
        // leaves behind, not the state before the click.
        if (holder.activityExpand.getMeasuredHeight() == 0) {
            RotateAnimation anim = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            anim.setDuration(300);
            // Fill-after keeps the arrow at its end angle, so the next click starts from 180
            // degrees and the two half-turns together make one full turn.
            anim.setFillAfter(true);
            anim.setInterpolator(new LinearInterpolator());
            holder.activityArrow.startAnimation(anim);
        } else {
            NetUtils.logPoint("115-6");
            RotateAnimation anim = new RotateAnimation(180f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            anim.setDuration(300);
            anim.setFillAfter(true);
            anim.setInterpolator(new LinearInterpolator());
            holder.activityArrow.startAnimation(anim);
        }
    }
}
