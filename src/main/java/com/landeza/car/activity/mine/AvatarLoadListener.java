/*
 * When the avatar load for PersonalActivity fails, this listener puts the bundled
 * default_small_logo bitmap into the activity's avatarView. Start, success and cancel do nothing
 * here.
 */
package com.landeza.car.activity.mine;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.landeza.car.R;
import com.landeza.car.util.StoragePaths;

/**
 * 头像加载: when the avatar cannot be loaded the default face is shown.
 */
class AvatarLoadListener implements ImageLoadingListener {
    final PersonalActivity activity;

    AvatarLoadListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The bitmap goes into the activity's avatarView field, not into the view passed to the
        // callback, and it is decoded through StoragePaths.readBitmap with the activity as
        // context.
        activity.avatarView.setImageBitmap(StoragePaths.readBitmap(activity,
                R.drawable.default_small_logo));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
