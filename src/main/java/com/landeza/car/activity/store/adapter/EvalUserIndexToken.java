/*
 * Supplies Gson the UserIndex type through this TypeToken subclass, so UserInfoCallback can
 * deserialize a user homepage reply.
 */
package com.landeza.car.activity.store.adapter;

import com.landeza.car.entitys.UserIndex;

class EvalUserIndexToken extends com.google.gson.reflect.TypeToken<UserIndex> {
    final UserInfoCallback callback;

    EvalUserIndexToken(UserInfoCallback callback) {
        super();
        this.callback = callback;
    }
}
