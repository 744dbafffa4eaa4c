/*
 * Gson type token subclass whose getType reports PersonalCenter, built by PersonalCenterCallback
 * for parsing.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.PersonalCenter;

class PersonalCenterTypeToken extends TypeToken<PersonalCenter>
{
  final PersonalCenterCallback callback;

  PersonalCenterTypeToken(PersonalCenterCallback callback)
  {
    this.callback = callback;
  }
}
