package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<MemberCar> in the generic superclass, so Gson can read the
 * element type at runtime.
 */
class CarListTypeToken2 extends TypeToken<List<MemberCar>> {

	final CarListLoadCallback owner;

	CarListTypeToken2(CarListLoadCallback carListLoadCallback) {
		super();
		this.owner = carListLoadCallback;
	}

}
