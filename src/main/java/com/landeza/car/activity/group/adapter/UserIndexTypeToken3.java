/*
 * Gson type token that MemberInfoCallback uses to parse an ordinary user profile reply into
 * UserIndex. It also keeps the callback that created it.
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

class UserIndexTypeToken3 extends TypeToken<UserIndex> {
    final MemberInfoCallback infoCallback;

    UserIndexTypeToken3(final MemberInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }
}
