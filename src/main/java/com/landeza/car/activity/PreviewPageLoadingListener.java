/*
 * Loading listener for images reloaded on page selection; it drives the same shared overlay as
 * PreviewLoadingListener. It reaches the preview and the activity through the page-change
 * listener. Starting a load shows the overlay, and completion, failure or cancellation hides it;
 * failure and cancellation also show a toast.
 */
package com.landeza.car.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PreviewPageLoadingListener implements ImageLoadingListener {
    final PreviewPageChangeListener owner;

    PreviewPageLoadingListener(PreviewPageChangeListener previewPageChangeListener) {
        this.owner = previewPageChangeListener;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        owner.owner.showLoading(owner.activity);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure, the overlay is hidden before the toast appears.
        owner.owner.hideLoading();
        Toast.makeText(owner.activity, "图片加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.owner.hideLoading();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Toast.makeText(owner.activity, "图片加载失败", Toast.LENGTH_SHORT).show();
        owner.owner.hideLoading();
    }
}
