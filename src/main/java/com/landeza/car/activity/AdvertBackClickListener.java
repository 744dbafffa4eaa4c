package com.landeza.car.activity;

import android.view.View;

class AdvertBackClickListener implements View.OnClickListener {
  final AdvertWebViewActivity activity;

  AdvertBackClickListener(AdvertWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
