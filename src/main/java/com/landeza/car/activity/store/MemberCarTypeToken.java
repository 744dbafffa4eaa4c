/*
 * Captures List<MemberCar> as a runtime type so that Gson in MemberCarCallback can decode the car
 * array.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

class MemberCarTypeToken extends TypeToken<List<MemberCar>> {
    final MemberCarCallback owner;

    MemberCarTypeToken(MemberCarCallback owner) {
        this.owner = owner;
    }
}
