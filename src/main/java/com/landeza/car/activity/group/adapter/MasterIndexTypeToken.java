/*
 * Gson type token whose generic argument, MasterIndex, tells fromJson what to build; it also keeps
 * its creating callback.
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterIndexTypeToken extends TypeToken<MasterIndex> {
    final HomepageResponseCallback parent;

    MasterIndexTypeToken(HomepageResponseCallback rspCallback) {
        this.parent = rspCallback;
    }
}
