/*
 * Subclassing TypeToken lets Gson recover PersonalCenter as the target type at runtime; the
 * callback reference is only held.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.PersonalCenter;

class PersonalCenterTypeToken2 extends TypeToken<PersonalCenter> {
    final PersonalCenterCallback2 callback;

    PersonalCenterTypeToken2(PersonalCenterCallback2 c) {
        callback = c;
    }
}
