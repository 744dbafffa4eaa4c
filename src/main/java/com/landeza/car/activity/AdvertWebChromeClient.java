package com.landeza.car.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdvertWebChromeClient extends WebChromeClient {
  final AdvertWebViewActivity activity;

  AdvertWebChromeClient(AdvertWebViewActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    if(newProgress < 100){
      activity.showLoadingDialog("");
       
    }else{
      activity.closeLoadingDialog();
    }
    super.onProgressChanged(view, newProgress);
  }
}
