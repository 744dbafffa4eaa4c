/*
 * Links each preview image's load to the owner's single loading overlay. Starting a load shows the
 * overlay, and completion, failure or cancellation hides it; failure and cancellation also show a
 * toast. Because all pages share one overlay, whichever load ends first hides it.
 */
package com.landeza.car.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PreviewLoadingListener implements ImageLoadingListener {
    final ImagePreviewDialog owner;
    final Activity activity;

    PreviewLoadingListener(ImagePreviewDialog imagePreviewDialog, Activity activity) {
        this.owner = imagePreviewDialog;
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        owner.showLoading(activity);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show();
        owner.hideLoading();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.hideLoading();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show();
        owner.hideLoading();
    }
}
