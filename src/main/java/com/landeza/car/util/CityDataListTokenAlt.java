/*
 * Gson type token for List<CityData>, declared separately from CityDataListToken.
 */
package com.landeza.car.util;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CityData;

import java.util.List;

final class CityDataListTokenAlt extends TypeToken<List<CityData>>{}
