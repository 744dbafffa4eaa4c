/*
 * Keeps a placeholder drawable in one store image view while Universal Image Loader works on it:
 * the placeholder is set when loading starts and set again if loading fails or is cancelled.
 */
package com.landeza.car.activity.store;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.landeza.car.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadPlaceholderListener implements ImageLoadingListener {
    final TestStoreDetailActivity activity;
    final ImageView imageView;

    ImageLoadPlaceholderListener(TestStoreDetailActivity testStoreDetailActivity, ImageView imageView) {
        this.activity = testStoreDetailActivity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
        this.imageView.setImageResource(R.drawable.store_image_placeholder);
    }

    /**
     * Does nothing on success, so the placeholder is replaced only by whatever the loader itself
     * puts in the view.
     */
    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
        this.imageView.setImageResource(R.drawable.store_image_placeholder);
    }

    @Override
    public void onLoadingStarted(String str, View view) {
        this.imageView.setImageResource(R.drawable.store_image_placeholder);
    }
}
