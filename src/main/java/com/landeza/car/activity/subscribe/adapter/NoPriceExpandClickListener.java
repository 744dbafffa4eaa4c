package com.landeza.car.activity.subscribe.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.ExpandLayout;

/**
 * Expands or collapses the list of parts without a price and rotates the status arrow to match. It
 * logs the same event as the activity expander. Serves both the store parts list (holder) and the
 * part price list (partsHolder); only one pair is set.
 */
class NoPriceExpandClickListener implements View.OnClickListener {
    final SubscribeSelectStroePartsAdapterRecyView adapter;
    final SubscribeViewHolder holder;
    final PartPriceListAdapter priceAdapter;
    final PartsViewHolder partsHolder;

    NoPriceExpandClickListener(SubscribeSelectStroePartsAdapterRecyView adapter, SubscribeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.priceAdapter = null;
        this.partsHolder = null;
    }

    NoPriceExpandClickListener(PartPriceListAdapter adapter, PartsViewHolder holder) {
        this.adapter = null;
        this.holder = null;
        this.priceAdapter = adapter;
        this.partsHolder = holder;
    }

    @Override
    public void onClick(View v) {
        ExpandLayout expand = holder != null ? holder.partsExpand : partsHolder.noPriceExpand;
        View arrow = holder != null ? holder.statusImage : partsHolder.noPriceArrow;
        expand.toggleExpand();
        // The height is read right after toggling. A height of 0 rotates the arrow 0→180, and any
        // other height rotates it back 180→360.
        if (expand.getMeasuredHeight() == 0) {
            RotateAnimation up = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            up.setDuration(300);
            up.setFillAfter(true);
            up.setInterpolator(new LinearInterpolator());
            arrow.startAnimation(up);
        } else {
            NetUtils.logPoint("115-6");
            RotateAnimation rotateAnimation = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setDuration(300);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            arrow.startAnimation(rotateAnimation);
        }
    }

}
