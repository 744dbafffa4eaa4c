package com.landeza.car.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Reports a failed or cancelled page image of ShowPicActivity with a toast.
 */
class ImageLoadCallback implements ImageLoadingListener {
    final ShowPicActivity activity;

    ImageLoadCallback(ShowPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show();
    }
}
