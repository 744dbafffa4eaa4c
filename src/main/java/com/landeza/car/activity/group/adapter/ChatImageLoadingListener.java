package com.landeza.car.activity.group.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Sizes the view holding a chat message's picture (or the question's above the chat) to the loaded bitmap, keeping its proportions: the height follows
 * the view's width. Start, failure and cancel need no action.
 */
class ChatImageLoadingListener implements ImageLoadingListener {
    final ChatAdapter adapter;
    final ImageView imageView;

    ChatImageLoadingListener(ChatAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (loadedImage == null || loadedImage.getWidth() <= 0 || params == null || params.width <= 0) {
            return;
        }
        params.height = params.width * loadedImage.getHeight() / loadedImage.getWidth();
        imageView.setLayoutParams(params);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
