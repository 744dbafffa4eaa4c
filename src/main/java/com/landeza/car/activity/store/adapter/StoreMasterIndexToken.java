/*
 * Supplies Gson the MasterIndex type through this TypeToken subclass, so MasterInfoCallback can
 * deserialize a master homepage reply.
 */
package com.landeza.car.activity.store.adapter;

import com.landeza.car.entitys.MasterIndex;

class StoreMasterIndexToken extends com.google.gson.reflect.TypeToken<MasterIndex> {
    final MasterInfoCallback callback;

    StoreMasterIndexToken(MasterInfoCallback callback) {
        super();
        this.callback = callback;
    }
}
