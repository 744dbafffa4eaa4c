/*
 * Gson type token for Response<List<RaidersInfo>>, needed because generic arguments are erased at
 * runtime; the owner is stored but not read here.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.RaidersInfo;
import com.landeza.car.entitys.Response;

import java.util.List;

class RaidersResponseType extends TypeToken<Response<List<RaidersInfo>>> {
  final RaidersListCallback owner;
  
  RaidersResponseType(RaidersListCallback owner) {
    this.owner = owner;
  }
}
