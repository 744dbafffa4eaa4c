/*
 * Gson type token subclass whose getType() yields MasterIndex for fromJson. The UserInfoCallback
 * owner is only stored.
 */
package com.landeza.car.activity.question.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterIndexTypeToken extends TypeToken<MasterIndex> {
    final UserInfoCallback owner;

    MasterIndexTypeToken(UserInfoCallback owner) {
        this.owner = owner;
    }
}
