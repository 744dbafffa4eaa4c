/*
 * TypeToken subclass that captures Response<CheckCarInfo>, so Gson can parse the check-info reply
 * into that generic type.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CheckCarInfo;
import com.landeza.car.entitys.Response;

class CheckCarInfoTypeToken extends TypeToken<Response<CheckCarInfo>> {
    final CheckCarInfoRequestCallback callback;

    CheckCarInfoTypeToken(CheckCarInfoRequestCallback callback) {
        this.callback = callback;
    }
}
