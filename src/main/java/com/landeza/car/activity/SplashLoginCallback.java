package com.landeza.car.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.login.ThirdBandMobileActivity;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.User;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class SplashLoginCallback implements TextSelectCallback {
  final SplashActivity activity;

  SplashLoginCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextSelected(String result) {
    try {
      JSONObject json = new JSONObject(result);
      if ("s_ok".equals(json.getString("code"))) {
        if (json.has("result")) {
          if (!TextUtils.isEmpty(json.getString("result"))) {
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
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("UID", activity.userId);
            editor.commit();
            Constant.hasPendingOrder = true;
            if (TextUtils.isEmpty(App.currentUser.mobile)) {
              Intent intent = new Intent(activity, ThirdBandMobileActivity.class);
              intent.putExtra("uid", activity.userId);
              activity.startActivity(intent);
              activity.finish();
            } else {
              activity.navigateNext();
            }
          } else {
            activity.handler.sendEmptyMessage(0);
          }
        } else {
          activity.handler.sendEmptyMessage(0);
        }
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
