/*
 * On success, it reloads the default member car into the fragment, then city raiders and car info,
 * and notifies the adapter. The response text is never parsed, and the indexed callback does
 * nothing.
 */
package com.landeza.car.activity.question;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.MemberCarHelper;

class QuestionDataCallback implements TextSelectCallback {
  final QuestionFragment fragment;
  
  QuestionDataCallback(QuestionFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onTextSelected(String responseText) {
    fragment.memberCar = MemberCarHelper.getDefaultMemberCar();
    fragment.loadCityRaiders();
    fragment.loadCarInfo();
    if (fragment.memberCar == null || fragment.memberCar.isZhunCheZhu()) {
      fragment.adapter.notifyDataSetChanged();
    }
    else {
      fragment.adapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public void onIndexedTextSelected(int index, String responseText) {
  }
}
