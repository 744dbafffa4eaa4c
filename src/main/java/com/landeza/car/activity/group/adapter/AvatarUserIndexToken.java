/*
 * Gson type token capturing UserIndex, used by AvatarResponseCallback to deserialize a user's
 * homepage data.
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.UserIndex;

class AvatarUserIndexToken extends TypeToken<UserIndex> {

    final AvatarResponseCallback owner;
    AvatarUserIndexToken(AvatarResponseCallback owner){
        this.owner = owner;
    }

}
