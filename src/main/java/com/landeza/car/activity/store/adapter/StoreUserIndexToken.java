/*
 * Supplies Gson the UserIndex type through this TypeToken subclass, so MasterInfoCallback can
 * deserialize a user homepage reply.
 */
package com.landeza.car.activity.store.adapter;

import com.landeza.car.entitys.UserIndex;

class StoreUserIndexToken extends com.google.gson.reflect.TypeToken<UserIndex> {
    final MasterInfoCallback callback;

    StoreUserIndexToken(MasterInfoCallback callback) {
        super();
        this.callback = callback;
    }
}
