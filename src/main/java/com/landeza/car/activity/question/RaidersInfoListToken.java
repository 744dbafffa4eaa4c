/*
 * Type token letting Gson read a JSON array into List<RaidersInfo> for RaidersLoadCallback.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.RaidersInfo;

import java.util.List;

class RaidersInfoListToken extends TypeToken<List<RaidersInfo>> {
    final RaidersLoadCallback callback;

    RaidersInfoListToken(RaidersLoadCallback callback) {
        this.callback = callback;
    }
}
