package com.landeza.car.activity.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CarouselScrollListener extends RecyclerView.OnScrollListener {
    CarouselScrollListener(MianOilActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    /** The car cards of the older car tab. */
    CarouselScrollListener(NewCarTestFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * The center offset is half the leftover width. For example, a 1080 wide pager with 360 wide
     * children gives spaceX 360.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView pager = activity != null ? activity.monthPager : fragment.carPager;
        int mChildCount = pager.getChildCount();
        // The car cards are emptied before they load again: with no child laid out there is
        // nothing to scale.
        if (mChildCount == 0) {
            return;
        }
        int itemWidth = pager.getChildAt(0).getWidth();
        int spaceX = (pager.getWidth() - itemWidth) / 2;
        for (int i = 0; i < mChildCount; i++) {
            View v = recyclerView.getChildAt(i);
            if (v.getLeft() <= spaceX) {
                v.setScaleX(1.0F);
                v.setScaleY(1.0F);
            } else {
                v.setScaleX(1.0F);
                v.setScaleY(1.0F);
            }
        }

    }

    final MianOilActivity activity;
    final NewCarTestFragment fragment;
}
