/*
 * TypeToken subclass that captures List<MemberCar> so Gson can deserialize the car list; owner is
 * only stored.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.entitys.MemberCar;

import java.util.List;

class CarListTypeToken extends com.google.gson.reflect.TypeToken<List<MemberCar>> {
    final CarListCallback owner;

    CarListTypeToken(CarListCallback carlistcallback) {
        owner = carlistcallback;
    }
}
