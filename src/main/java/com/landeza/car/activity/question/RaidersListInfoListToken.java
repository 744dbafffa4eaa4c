/*
 * Type token so Gson can turn the result array into List<RaidersListInfo> inside
 * RaidersListLoadCallback.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.RaidersListInfo;

import java.util.List;

class RaidersListInfoListToken extends TypeToken<List<RaidersListInfo>> {
    final RaidersListLoadCallback callback;

    RaidersListInfoListToken(RaidersListLoadCallback callback) {
        this.callback = callback;
    }
}
