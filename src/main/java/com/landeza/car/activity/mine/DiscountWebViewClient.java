/*
 * Web view client for the discount detail page. It logs each page start and finish with its URL,
 * and clears the activity's firstLoad flag on the first page start.
 */
package com.landeza.car.activity.mine;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landeza.car.util.Logger;

class DiscountWebViewClient extends WebViewClient {
    final DiscountDetailActivity activity;

    DiscountWebViewClient(DiscountDetailActivity discountDetailActivity) {
        this.activity = discountDetailActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        Logger.logInfo("HttpReqeust", "webview onPageStarted url:" + url);

        // Once the first page has started, firstLoad stays false for later loads in the same
        // activity.
        if (activity.firstLoad) {
            activity.firstLoad = false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        Logger.logInfo("HttpReqeust", "webview onPageFinished url:" + url);
    }
}
