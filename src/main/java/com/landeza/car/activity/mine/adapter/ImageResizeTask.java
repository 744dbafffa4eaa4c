/*
 * Sizes a banner ImageView to a 2.6:1 ratio from its current width; a 1040-pixel-wide image gets
 * height 400. Running it through post lets layout assign the width first, since before layout
 * getWidth returns 0.
 */
package com.landeza.car.activity.mine.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

class ImageResizeTask implements Runnable {
    final BannerAdapter adapter;
    final ImageView imageView;

    ImageResizeTask(BannerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = imageView.getWidth();
        params.height = (int) (imageView.getWidth() / 2.6);
        imageView.setLayoutParams(params);
        imageView.requestLayout();
    }
}
