/*
 * Gson type token subclass whose getType() yields UserIndex for fromJson. The owner is only
 * stored.
 */
package com.landeza.car.activity.question.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

class UserIndexTypeToken extends TypeToken<UserIndex> {
    final UserInfoCallback owner;

    UserIndexTypeToken(UserInfoCallback owner) {
        this.owner = owner;
    }
}
