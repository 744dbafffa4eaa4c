/*
 * Captures the generic type Response<List<ViolationAreas>> for Gson; ViolationAreasCallback passes
 * its getType() to fromJson to parse the area reply.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Response;
import com.landeza.car.entitys.ViolationAreas;

import java.util.List;

class AreasResponseTypeToken extends TypeToken<Response<List<ViolationAreas>>> {

    final ViolationAreasCallback callback;

    AreasResponseTypeToken(ViolationAreasCallback callback) {
        this.callback = callback;
    }
}
