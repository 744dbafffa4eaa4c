/*
 * TypeToken subclass capturing Response<Omit>, so Gson can parse the maintenance omit reply into
 * that generic type.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Omit;
import com.landeza.car.entitys.Response;

class MaintainceOmitTypeToken extends TypeToken<Response<Omit>> {
    final MaintainceRequestCallback callback;

    MaintainceOmitTypeToken(MaintainceRequestCallback callback) {
        this.callback = callback;
    }
}
