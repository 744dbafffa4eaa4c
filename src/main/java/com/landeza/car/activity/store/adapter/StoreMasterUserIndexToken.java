/*
 * Supplies Gson the UserIndex type through this TypeToken subclass, so StoreMasterInfoCallback can
 * deserialize a user homepage reply.
 */
package com.landeza.car.activity.store.adapter;

import com.landeza.car.entitys.UserIndex;

class StoreMasterUserIndexToken extends com.google.gson.reflect.TypeToken<UserIndex> {
    final StoreMasterInfoCallback callback;

    StoreMasterUserIndexToken(StoreMasterInfoCallback callback) {
        super();
        this.callback = callback;
    }
}
