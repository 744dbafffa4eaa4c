/*
 * Gson type token that MemberInfoCallback uses to parse a master profile reply into MasterIndex.
 * It also keeps the callback that created it.
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class MasterIndexTypeToken3 extends TypeToken<MasterIndex> {
    final MemberInfoCallback infoCallback;

    MasterIndexTypeToken3(final MemberInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }
}
