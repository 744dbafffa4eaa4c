/*
 * Listens to avatar loads in PersonalIconActivity. Only a failure acts, by sending empty message 4
 * to the activity's loadHandler. Start, success and cancel are ignored.
 */
package com.landeza.car.activity.mine;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 头像加载: when the member's (or signed-in user's) avatar cannot be loaded, message 4 resets it to the default picture.
 */
class MemberAvatarLoadListener implements ImageLoadingListener {
    final PersonalIconActivity activity;

    MemberAvatarLoadListener(PersonalIconActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // This listener changes no view itself; whatever message 4 does is left to loadHandler.
        activity.loadHandler.sendEmptyMessage(4);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
