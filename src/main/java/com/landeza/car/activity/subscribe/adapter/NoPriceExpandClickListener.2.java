package com.landeza.car.activity.subscribe.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.landeza.car.util.NetUtils;

/**
 * Same as the activity expander, but for the list of parts without a price. It logs the same
 * point, "115-6", on the nonzero-height branch.
 */
class NoPriceExpandClickListener implements View.OnClickListener {
    final PartPriceListAdapter adapter;
    final PartsViewHolder holder;

    NoPriceExpandClickListener(PartPriceListAdapter adapter, PartsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.noPriceExpand.toggleExpand();
        if (holder.noPriceExpand.getMeasuredHeight() == 0) {
            RotateAnimation anim = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            anim.setDuration(300);
            anim.setFillAfter(true);
            anim.setInterpolator(new LinearInterpolator());
            holder.noPriceArrow.startAnimation(anim);
        } else {
            NetUtils.logPoint("115-6");
            RotateAnimation anim = new RotateAnimation(180f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            anim.setDuration(300);
            anim.setFillAfter(true);
            anim.setInterpolator(new LinearInterpolator());
            holder.noPriceArrow.startAnimation(anim);
        }
    }
}
