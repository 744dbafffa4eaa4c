/*
 * Gson type token capturing UserIndex, used by HomepageResponseCallback2 to deserialize a user's
 * homepage data.
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

class HomepageUserIndexToken extends TypeToken<UserIndex> {

    final HomepageResponseCallback2 owner;
    HomepageUserIndexToken(HomepageResponseCallback2 owner){
        this.owner = owner;
    }

}
