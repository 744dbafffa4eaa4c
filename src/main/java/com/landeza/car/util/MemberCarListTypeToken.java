/*
 * A Gson type token for List<MemberCar>, created by MemberCarResponseHandler with a reference to
 * itself when it parses the server's car list.
 */
package com.landeza.car.util;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

class MemberCarListTypeToken extends TypeToken<List<MemberCar>> {

    final MemberCarResponseHandler handler;

    MemberCarListTypeToken(MemberCarResponseHandler memberCarResponseHandler) {
        handler = memberCarResponseHandler;
    }

}
