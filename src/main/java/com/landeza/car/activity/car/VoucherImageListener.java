/*
 * Listener for loading voucher pictures on the maintenance record page: start and completion go to
 * the HTTP log, a failure is shown to the user as a toast, and a cancel is ignored.
 */
package com.landeza.car.activity.car;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.landeza.car.util.Logger;

/**
 * 凭证图片加载: a failed load is reported to the user; the other stages are only logged.
 */
class VoucherImageListener implements ImageLoadingListener {
    /**
     * The activity serves as the Context for the failure toast.
     */
    final RecordMaintainceActivity activity;

    VoucherImageListener(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        Logger.logHttp("开始加载凭证图片");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The same fixed message appears whatever failReason holds.
        Toast.makeText(activity, "凭证图片加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Logger.logHttp("凭证图片加载完成");
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
