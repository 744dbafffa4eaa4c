/*
 * Gson type token for MasterIndex, used by UserInfoCallback; owner keeps the creating callback.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterIndexTypeToken2 extends TypeToken<MasterIndex> {
    final UserInfoCallback owner;

    MasterIndexTypeToken2 ( UserInfoCallback callback ) {
        super();
        this.owner = callback;
    }
}
