/*
 * Gson type token whose generic argument, UserIndex, tells fromJson what to build; it keeps its
 * creating callback.
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

class UserIndexTypeToken extends TypeToken<UserIndex> {
    final HomepageResponseCallback parent;

    UserIndexTypeToken(HomepageResponseCallback rspCallback) {
        this.parent = rspCallback;
    }
}
