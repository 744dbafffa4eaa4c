/*
 * Toggles a row's collapsible added-parts section when its arrow is tapped, and spins the arrow to
 * match. The listener holds the adapter's view holder, so each toggle acts on whichever item that
 * holder currently shows.
 */
package com.landeza.car.activity.mine.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.landeza.car.util.NetUtils;

class ExpandToggleListener implements View.OnClickListener{
    final MaintenanceViewHolder holder;
    final MaintenanceAdapter adapter;

    ExpandToggleListener(MaintenanceAdapter adapter, MaintenanceViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        holder.expandLayout.toggleExpand();
        // The height is read right after toggleExpand. A height of 0 turns the arrow from 0° to
        // 180°. Any other height turns it from 180° to 360° and logs a point.
        if (holder.expandLayout.getMeasuredHeight()==0) {//没有展开
            RotateAnimation rotateAnim = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(300);
            // Fill-after keeps the arrow at its end angle once the 300 ms spin about its centre
            // ends.
            rotateAnim.setFillAfter(true);
            rotateAnim.setInterpolator(new LinearInterpolator());
            holder.arrowImage.startAnimation(rotateAnim);//箭头向上
        }else{
            NetUtils.logPoint("115-6");
            RotateAnimation rotateAnim = new RotateAnimation(180f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(300);
            rotateAnim.setFillAfter(true);
            rotateAnim.setInterpolator(new LinearInterpolator());
            holder.arrowImage.startAnimation(rotateAnim);//箭头向下
        }
    }
}
