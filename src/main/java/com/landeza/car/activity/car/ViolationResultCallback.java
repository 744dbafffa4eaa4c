/*
 * Passes the violation query reply to ViolationResultActivity, closing the loading dialog first on
 * both the success and the error path.
 */
package com.landeza.car.activity.car;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

class ViolationResultCallback implements TextSelectCallback {

    final ViolationResultActivity activity;

    ViolationResultCallback(ViolationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {
        activity.closeLoadingDialog();
        activity.parseResponse(text);
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
        // The index argument is not used; the text is shown in the error toast after a fixed
        // prefix.
        activity.closeLoadingDialog();
        Toast.makeText(activity.mContext, "网络请求错误,错误信息:" + text, Toast.LENGTH_SHORT).show();
    }
}
