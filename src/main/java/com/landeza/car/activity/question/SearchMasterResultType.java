/*
 * Gson type token for List<SearchMasterResult>, needed because generic arguments are erased at
 * runtime; the owner is stored but not read here.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.SearchMasterResult;

import java.util.List;

class SearchMasterResultType extends TypeToken<List<SearchMasterResult>> {
  final SelectMasterAskCallback2 owner;
  
  SearchMasterResultType(SelectMasterAskCallback2 owner) {
    this.owner = owner;
  }
}
