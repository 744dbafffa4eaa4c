/*
 * Captures the generic type List of Address, so Gson can deserialize each element as an Address
 * rather than a plain map.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Address;

import java.util.List;

class AddressSyncTypeToken extends TypeToken<List<Address>> {

	final AddressSyncCallback parent;

	AddressSyncTypeToken(AddressSyncCallback parent) {
		this.parent = parent;
	}
}
