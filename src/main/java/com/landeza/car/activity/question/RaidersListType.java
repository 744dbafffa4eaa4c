/*
 * Gson type token for a bare List<RaidersInfo>; the fragment reference is stored but not read
 * here.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.RaidersInfo;

import java.util.List;

class RaidersListType extends TypeToken<List<RaidersInfo>> {
  final QuestionFragment fragment;
  
  RaidersListType(QuestionFragment fragment) {
    this.fragment = fragment;
  }
}
