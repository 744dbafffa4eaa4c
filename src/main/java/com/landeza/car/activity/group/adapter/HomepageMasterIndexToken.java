/*
 * Gson type token capturing MasterIndex, used by HomepageResponseCallback2 when the reply
 * describes a master's homepage.
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class HomepageMasterIndexToken extends TypeToken<MasterIndex> {

    final HomepageResponseCallback2 owner;
    HomepageMasterIndexToken(HomepageResponseCallback2 owner){
        this.owner = owner;
    }


}
