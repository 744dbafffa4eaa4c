package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

/**
 * Gson type token for UserIndex, used by UserInfoCallback; owner keeps the creating callback.
 */
class UserIndexTypeToken2 extends TypeToken<UserIndex> {
    final UserInfoCallback owner;

    UserIndexTypeToken2 ( UserInfoCallback callback ) {
        super();
        this.owner = callback;
    }
}
