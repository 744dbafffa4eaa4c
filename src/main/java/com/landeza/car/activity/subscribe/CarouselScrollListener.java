/*
 * Scales the visible carousel cards vertically as the pager scrolls. The card nearest the centred
 * slot stands at full height, and cards further out shrink toward 90 percent.
 */
package com.landeza.car.activity.subscribe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CarouselScrollListener extends RecyclerView.OnScrollListener {
    final FromMainSelectStoreActivity activity;

    CarouselScrollListener(FromMainSelectStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final int childCount = activity.storePager.getChildCount();
        if (childCount == 0) return;
        final int width = activity.storePager.getChildAt(0).getWidth();
        // Padding is the side gap left when a card as wide as the first child is centred; for
        // example, a 400 pager with a 300 card gives 50.
        final int padding = (activity.storePager.getWidth() - width) / 2;
        for (int i = 0; i < childCount; i++) {
            View v = recyclerView.getChildAt(i);
            if (v.getLeft() <= padding) {
                if (v.getLeft() >= padding - v.getWidth()) {
                    // A card whose left edge lies between padding minus one width and padding
                    // scales down from 1; with padding 50 and width 300, a left of -100 gives 1 -
                    // 0.1*150/300 = 0.95.
                    v.setScaleY(1 - 1f * (padding - v.getLeft()) / v.getWidth() * 1.0f * 0.1f);
                } else {
                    v.setScaleY(1.0f * 0.9f);
                }
            } else {
                if (v.getLeft() <= recyclerView.getWidth() - padding) {
                    // A card to the right grows from 0.9 toward 1.0 as its left edge moves in;
                    // with a 400 pager, padding 50 and width 300, a left of 50 gives 0.9 +
                    // 0.1*300/300 = 1.0.
                    v.setScaleY(0.9f + 0.1f * (recyclerView.getWidth() - padding - v.getLeft()) * 1.0f / v.getWidth());
                } else {
                    v.setScaleY(0.9f + 0.1f * 0);
                }
            }
        }
    }
}
