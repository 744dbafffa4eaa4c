package com.landeza.car.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.landeza.car.callback.StringPairCallback;
import com.landeza.car.util.NetUtils;

class AdvertPopupClickListener implements View.OnClickListener {
  final AdPopupWindow dialog;
  final SharedPreferences preferences;
  final StringPairCallback clickCallback;

  AdvertPopupClickListener(final AdPopupWindow dialog, SharedPreferences preferences,
      final StringPairCallback callback) {
    this.dialog = dialog;
    this.preferences = preferences;
    clickCallback = callback;
  }

  @Override
  public void onClick(View v) {
    if (dialog.popupData.showType == 2) {
      preferences.edit().putString(dialog.popupData.id + "isClick", "hasClick").commit();
    }
    dialog.dismiss();
    clickCallback.submit(dialog.popupData.url, dialog.popupData.id);
    NetUtils.logPoint("215-1");
  }
}
