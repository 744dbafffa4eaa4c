/*
 * TypeToken subclass capturing Response<Omit>, so Gson parses the check screen's omit reply into
 * that type.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Omit;
import com.landeza.car.entitys.Response;

class OmitResponseTypeToken extends TypeToken<Response<Omit>> {
    final OmitRequestCallback callback;

    OmitResponseTypeToken(OmitRequestCallback callback) {
        this.callback = callback;
    }
}
