/*
 * WebView client for the guess-detail screen that shows a loading dialog only on the first page
 * start and closes it on every page finish, recording a page view when the activity's title is
 * non-empty.
 */
package com.landeza.car.activity.car;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landeza.car.util.Logger;

/**
 * GuessDetailActivity webview client
 * 
 */
class GuessDetailWebViewClient extends WebViewClient {

    final GuessDetailActivity activity;

    GuessDetailWebViewClient(GuessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.logInfo("HttpReqeust", "webview onPageStarted url:" + url);
        // Because firstLoad is cleared before the dialog is shown, redirects and later navigations
        // open no new dialog.
        if (activity.firstLoad) {
            activity.firstLoad = false;
            activity.showLoadingDialog("请稍后");
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.logInfo("HttpReqeust", "webview onPageFinished url:" + url);
        if (!TextUtils.isEmpty(activity.title)) {
            activity.recordPageView();
        }
        // The dialog is closed on every finish, including finishes where no dialog is open.
        activity.closeLoadingDialog();
    }
}
