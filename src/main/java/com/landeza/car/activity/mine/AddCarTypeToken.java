/*
 * Captures the generic type Response<MemberCar> for Gson; the stored parent reference is not read
 * here.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Response;

class AddCarTypeToken extends TypeToken<Response<MemberCar>> {

    final AddCarCallback parent;

    AddCarTypeToken(AddCarCallback parent) {
        this.parent = parent;
    }
}
