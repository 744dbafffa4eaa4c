package com.landeza.car.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class AddressListCallback implements TextSelectCallback {
  final SplashActivity activity;

  AddressListCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextSelected(String result) {
    try {
      JSONObject json = new JSONObject(result);
      if ("s_ok".equals(json.getString("code"))) {
        Gson gson = new Gson();
        activity.addressList = gson.fromJson(json.getString("result"),
            new AddressListTypeToken(AddressListCallback.this).getType());
        if (activity.addressList != null && activity.addressList.size() > 0) {
          CommonUtils.saveToCarPrefs(activity.addressList, "address");
          activity.handler.sendEmptyMessage(6);
        }
      }
    } catch (JSONException exception) {
      exception.printStackTrace();
    }
  }

  @Override
  public void onIndexedTextSelected(int index, String result) {}
}
