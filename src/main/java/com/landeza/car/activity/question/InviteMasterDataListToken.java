/*
 * Type token for List<InviteMasterData>, used by SelectMasterAskCallback so Gson can build a typed
 * list of masters from a JSON array.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.InviteMasterData;

import java.util.List;

class InviteMasterDataListToken extends TypeToken<List<InviteMasterData>> {
    final SelectMasterAskCallback callback;

    InviteMasterDataListToken(SelectMasterAskCallback callback) {
        this.callback = callback;
    }
}
