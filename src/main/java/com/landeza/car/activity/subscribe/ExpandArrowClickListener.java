/*
 * Toggles the activity's expandable time panel and turns its arrow to match. The toggle runs
 * first, then the panel's measured height picks the direction. A height of zero turns the arrow
 * from 0 to 180 degrees. Any other height logs a point and turns it back from 180 to 0. Both turns
 * pivot on the arrow's centre and last 300 ms.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.landeza.car.util.NetUtils;

class ExpandArrowClickListener implements View.OnClickListener {
    final StoreSelectUiHandler handler;

    ExpandArrowClickListener(StoreSelectUiHandler owner) {
        this.handler = owner;
    }

    @Override
    public void onClick(View view) {
        this.handler.activity.timeExpand.toggleExpand();
        // The height is read just after toggleExpand, so the branch depends on what the panel
        // reports at that moment, not before the click.
        if (this.handler.activity.timeExpand.getMeasuredHeight() == 0) {
            RotateAnimation anim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(300);
            // setFillAfter keeps the arrow at its end angle once the animation finishes; without
            // it the arrow would jump back to its start angle.
            anim.setFillAfter(true);
            anim.setInterpolator(new LinearInterpolator());
            this.handler.activity.timeArrow.startAnimation(anim);
            return;
        }
        NetUtils.logPoint("115-6");
        RotateAnimation anim = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());
        this.handler.activity.timeArrow.startAnimation(anim);
    }
}
