package com.landeza.car.activity.menu;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Once the voucher image has loaded, its height is set to two thirds of its laid-out width.
 */
class ImageLoadListener implements ImageLoadingListener {

    final MaintenanceActivity activity;

    ImageLoadListener(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Posted, so the width is read after the view has been laid out.
        view.post(new AspectRatioRunnable(this, view));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
