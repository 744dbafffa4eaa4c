/*
 * A Gson TypeToken subclass whose getType() yields List<MemberCar>. CarListCallback uses it to
 * parse the car list.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

class CarListTypeToken extends TypeToken<List<MemberCar>> {
    CarListTypeToken(CarListCallback callback) {
        this.callback = callback;
    }

    final CarListCallback callback;
}
