/*
 * Supplies Gson the MasterIndex type through this TypeToken subclass, so UserInfoCallback can
 * deserialize a master homepage reply.
 */
package com.landeza.car.activity.store.adapter;

import com.landeza.car.entitys.MasterIndex;

class EvalMasterIndexToken extends com.google.gson.reflect.TypeToken<MasterIndex> {
    final UserInfoCallback callback;

    EvalMasterIndexToken(UserInfoCallback callback) {
        super();
        this.callback = callback;
    }
}
