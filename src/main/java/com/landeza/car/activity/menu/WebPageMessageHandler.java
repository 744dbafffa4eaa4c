/*
 * When code 0 arrives, logs the URL and loads it into the activity's WebView; other codes are
 * ignored.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.Logger;

class WebPageMessageHandler extends Handler {
    final WebViewActivity activity;

    WebPageMessageHandler(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
        case 0:
            // obj must be a String here; any other type throws ClassCastException.
            String url = (String)message.obj;
            Logger.logInfo("HttpReqeust", (new StringBuilder("return page ----------------------------------")).append(url).toString());
            activity.webView.loadUrl(url);
            break;
        }
    }
}
