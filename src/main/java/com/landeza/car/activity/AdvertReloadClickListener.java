package com.landeza.car.activity;

import android.view.View;

class AdvertReloadClickListener implements View.OnClickListener {
  final AdvertWebViewActivity activity;

  AdvertReloadClickListener(AdvertWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.webView.loadUrl(activity.url);
    activity.loadingLayout.setVisibility(View.GONE);
  }
}
