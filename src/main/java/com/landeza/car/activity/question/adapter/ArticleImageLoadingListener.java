/*
 * Listens to Universal Image Loader for one article row and, once a picture finishes loading,
 * resizes that row's image view so its height follows the screen width. The start, failure and
 * cancel callbacks leave the view alone. Only completion changes the layout, through the holder
 * passed in when the adapter builds this listener for each bound row.
 */
package com.landeza.car.activity.question.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.util.Logger;

class ArticleImageLoadingListener implements ImageLoadingListener {
    final ArticleListAdapter adapter;
    final ArticleViewHolder holder;

    ArticleImageLoadingListener(ArticleListAdapter adapter, ArticleViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        Logger.logHttp("params.height ==" + params.height);
        Logger.logHttp("MainActivity.mWidth ==" + MainActivity.screenWidth);
        // The int cast truncates: a screenWidth of 1080 gives 1080 / 2.34 = 461.5, so the height
        // becomes 461 px.
        params.height = (int) (MainActivity.screenWidth / 2.34f);
        holder.image.setLayoutParams(params);
        Logger.logHttp("params.height ==" + params.height);
        holder.image.requestLayout();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
