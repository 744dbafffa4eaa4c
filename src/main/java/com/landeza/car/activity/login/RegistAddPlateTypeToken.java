/*
 * Keeps the full generic type Response<VerifyPlateSery> available at runtime, so Gson can build
 * the nested result. The stored callback is not read here.
 */
package com.landeza.car.activity.login;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Response;
import com.landeza.car.entitys.VerifyPlateSery;

class RegistAddPlateTypeToken extends TypeToken<Response<VerifyPlateSery>> {
    final RegistAddPlateVerifyCallback callback;

    RegistAddPlateTypeToken(RegistAddPlateVerifyCallback registAddPlateVerifyCallback) {
        this.callback = registAddPlateVerifyCallback;
    }
}
