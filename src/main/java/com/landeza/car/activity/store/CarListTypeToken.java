/*
 * Captures the generic type List of MemberCar so Gson can build MemberCar elements from the JSON
 * array.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

class CarListTypeToken extends TypeToken<List<MemberCar>> {

	final CarListCallback parent;

	CarListTypeToken(CarListCallback parent) {
		this.parent = parent;
	}
}
