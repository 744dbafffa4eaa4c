/*
 * Gson type token capturing MasterIndex, used by AvatarResponseCallback to deserialize a master's
 * homepage data.
 */
package com.landeza.car.activity.group.adapter;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MasterIndex;

class AvatarMasterIndexToken extends TypeToken<MasterIndex>
{
    final AvatarResponseCallback owner;
    AvatarMasterIndexToken(AvatarResponseCallback owner)
    {
        this.owner = owner;
    }
}
