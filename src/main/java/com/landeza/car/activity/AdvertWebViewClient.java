package com.landeza.car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landeza.car.activity.mine.VoucherActivity;
import com.landeza.car.util.Logger;

class AdvertWebViewClient extends WebViewClient {
  final AdvertWebViewActivity activity;

  AdvertWebViewClient(AdvertWebViewActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    boolean result = true;
    if (url.startsWith("tel:")) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      activity.startActivity(intent);
    } else if (url.startsWith("mailto:")) {
      result = true;
    } else {
      result = super.shouldOverrideUrlLoading(view, url);
    }
    return result;
  }
  
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    Logger.logInfo("HttpReqeust", "webview onPageStarted url:"+url);

    if(url.contains("toMyVocherVc")){
      Intent mIntent = new Intent(activity,VoucherActivity.class);
      activity.startActivity(mIntent);
      activity.finish();
    }


    if(activity.firstLoad){
      activity.firstLoad = false;
      activity.showLoadingDialog("请稍后");
       
    }
  }
      
  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    Logger.logInfo("HttpReqeust", "webview onPageFinished url:"+url);
    activity.closeLoadingDialog();
  }
  
  @Override
  public void onReceivedError(WebView view, int errorCode,
          String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      activity.loadingLayout.setVisibility(View.VISIBLE);
  }
}
