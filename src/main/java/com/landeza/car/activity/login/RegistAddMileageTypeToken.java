/*
 * Subclassing TypeToken keeps Response<MemberCar> available at runtime, so Gson can parse the
 * nested MemberCar. The token does not use its callback field.
 */
package com.landeza.car.activity.login;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Response;

class RegistAddMileageTypeToken extends TypeToken<Response<MemberCar>> {
    final RegistAddMileageCallback callback;

    RegistAddMileageTypeToken(RegistAddMileageCallback registAddMileageCallback) {
        this.callback = registAddMileageCallback;
    }
}
