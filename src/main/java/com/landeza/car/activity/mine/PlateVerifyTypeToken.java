/*
 * Captures Response<VerifyPlateSery> as a full generic type for Gson; the stored parent reference
 * is not read here.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Response;
import com.landeza.car.entitys.VerifyPlateSery;

class PlateVerifyTypeToken extends TypeToken<Response<VerifyPlateSery>> {

    final PlateVerifyCallback parent;

    PlateVerifyTypeToken(PlateVerifyCallback parent) {
        this.parent = parent;
    }
}
