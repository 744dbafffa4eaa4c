/*
 * Gson type token that keeps the element type CityData when deserializing lists.
 */
package com.landeza.car.util;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CityData;

import java.util.List;

final class CityDataListToken extends TypeToken<List<CityData>>{}
