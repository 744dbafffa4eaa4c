/*
 * Gson type token for List<Tag>, needed because generic arguments are erased at runtime; the owner
 * is stored but not read here.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Tag;

import java.util.List;

class TagListType extends TypeToken<List<Tag>> {
  final SelectTagAskCallback owner;
  
  TagListType(SelectTagAskCallback owner) {
    this.owner = owner;
  }
}
