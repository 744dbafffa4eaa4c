/*
 * A Gson type token for List<MemberCar>, used when reading the cached car list from prefs.
 */
package com.landeza.car.util;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

final class MemberCarListToken extends TypeToken<List<MemberCar>> {

}
