/*
 * Shows ShowQuestionPicDialog's loading view when an image load starts, and closes it when the
 * load completes, fails or is cancelled. Failure and cancellation also show a toast, using the
 * dialog itself as the Context.
 */
package com.landeza.car.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class QuestionPicLoadingListener implements ImageLoadingListener {
    final ShowQuestionPicDialog dialog;

    QuestionPicLoadingListener(ShowQuestionPicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        dialog.showLoadingView(dialog);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Toast.makeText(dialog, "图片加载失败", Toast.LENGTH_SHORT).show();
        dialog.closeLoadingDialog();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        dialog.closeLoadingDialog();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Toast.makeText(dialog, "图片加载失败", Toast.LENGTH_SHORT).show();
        dialog.closeLoadingDialog();
    }
}
