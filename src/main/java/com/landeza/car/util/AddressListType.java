/*
 * Captures the generic type List<Address> at runtime for Gson deserialisation.
 */
package com.landeza.car.util;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Address;

import java.util.List;

final class AddressListType extends TypeToken<List<Address>> {}
