/*
 * Gives Gson the MasterIndex type for parsing; the stored parent is not read here.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterIndexTypeToken extends TypeToken<MasterIndex> {

    final MasterIndexCallback parent;

    MasterIndexTypeToken(MasterIndexCallback parent) {
        this.parent = parent;
    }
}
