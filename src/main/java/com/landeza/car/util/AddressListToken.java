/*
 * Gson type token that keeps the element type Address when deserializing lists.
 */
package com.landeza.car.util;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Address;

import java.util.List;

final class AddressListToken extends TypeToken<List<Address>> {
}
