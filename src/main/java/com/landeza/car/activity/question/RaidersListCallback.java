/*
 * Parses a raiders response into Response<List<RaidersInfo>>. When the response holds at least
 * three entries, it replaces the fragment's raiders and sends handler message 1. The three tag
 * click listeners read raiders positions 0, 1 and 2.
 */
package com.landeza.car.activity.question;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.RaidersInfo;
import com.landeza.car.entitys.Response;

import java.util.List;

class RaidersListCallback implements TextSelectCallback {
  final QuestionFragment fragment;
  
  RaidersListCallback(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onTextSelected(String responseText) {
    try {
      Gson gson = App.getGson();
      Response<List<RaidersInfo>> response = gson.fromJson(responseText, new RaidersResponseType(this).getType());
      // A null result or fewer than three entries keeps the old list and sends nothing.
      if (response.getResult() != null && response.getResult().size() >= 3) {
        fragment.raiders.clear();
        fragment.raiders.addAll(response.getResult());
        fragment.handler.sendEmptyMessage(1);
      }
    }
    catch (Exception e) {
      // Parse failures are reported through the upload helper, and the old list is kept.
      String title = "首页解析攻略数据异常";
      CommonUtils.uploadException(title, e);
    }
  }
  
  @Override
  public void onIndexedTextSelected(int index, String responseText) {
  }
}
