/*
 * Handles a click on the service arrow. It toggles the expandable activity list of the repair
 * screen, which it reaches through the RepairHandler it holds, and turns the arrow to match.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.landeza.car.util.NetUtils;

// 展开点击事件
class ActivityExpandClickListener implements View.OnClickListener {

    final RepairHandler owner;

    ActivityExpandClickListener(RepairHandler param) {
        this.owner = param;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        this.owner.activity.serviceExpand.toggleExpand();
        RotateAnimation rotateAnim;
        // The direction comes from serviceExpand's measured height, read right after toggleExpand.
        // A height of zero turns the arrow from 0° to 180°, and any other height turns it back
        // from 180° to 0° and also logs a point. Each turn pivots on the arrow's center over 300
        // ms at linear speed, and setFillAfter keeps the final angle after the animation ends.
        if(this.owner.activity.serviceExpand.getMeasuredHeight() == 0) {
            rotateAnim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(300);
            rotateAnim.setFillAfter(true);
            rotateAnim.setInterpolator(new LinearInterpolator());
            this.owner.activity.serviceArrow.startAnimation(rotateAnim);
        }
        else {
            NetUtils.logPoint("115-6");
            rotateAnim = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(300);
            rotateAnim.setFillAfter(true);
            rotateAnim.setInterpolator(new LinearInterpolator());
            this.owner.activity.serviceArrow.startAnimation(rotateAnim);
        }
    }
}
