/*
 * TypeToken subclass capturing Response<MemberCar>, so Gson can parse a member-car reply into that
 * generic type.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Response;

class MemberCarTypeToken extends TypeToken<Response<MemberCar>> {
    final AddCarResponseCallback callback;

    MemberCarTypeToken(AddCarResponseCallback callback) {
        this.callback = callback;
    }
}
