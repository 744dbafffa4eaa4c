/*
 * Gson type token for List<InviteMasterData>; its getType() lets the invite callback parse the
 * result string into that list.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.InviteMasterData;

import java.util.List;

class InviteMasterListToken extends TypeToken<List<InviteMasterData>> {
    final InviteMasterCallback owner;
    InviteMasterListToken(InviteMasterCallback owner) {
        this.owner = owner;
    }
}
