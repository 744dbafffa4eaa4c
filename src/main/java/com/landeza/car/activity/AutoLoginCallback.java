package com.landeza.car.activity;

import com.google.gson.Gson;
import com.landeza.car.action.Constant;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.User;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class AutoLoginCallback implements TextSelectCallback {
  final SplashActivity activity;

  AutoLoginCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextSelected(String result) {
    try {
      JSONObject json = new JSONObject(result);
      if ("s_ok".equals(json.getString("code"))) {
        Gson gson = new Gson();
        App.currentUser = gson.fromJson(json.getString("result"), User.class);
        App.currentUser.memberId = App.currentUser.id;
        App.serverUrl = App.currentUser.token;
        if (App.currentUser.memberCar != null) {
          CommonUtils.saveToPrefs(App.currentUser.memberId, App.currentUser.memberCar,
              "memberCarList");
        } else {
          CommonUtils.saveToPrefs(App.currentUser.memberId, new ArrayList(),
              "memberCarList");
        }
        Constant.hasPendingOrder = false;
        activity.isInitialized = true;
        activity.handler.sendEmptyMessage(3);
      } else {
        activity.handler.sendEmptyMessage(0);
      }
    } catch (JSONException exception) {
      exception.printStackTrace();
      activity.handler.sendEmptyMessage(0);
    }
  }

  @Override
  public void onIndexedTextSelected(int index, String result) {
    activity.handler.sendEmptyMessage(0);
  }
}
