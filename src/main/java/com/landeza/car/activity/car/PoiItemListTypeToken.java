/*
 * TypeToken subclass whose type argument lets Gson rebuild the saved station JSON as a List of
 * PoiItem.
 */
package com.landeza.car.activity.car;

import com.amap.api.services.core.PoiItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PoiItemListTypeToken extends TypeToken<List<PoiItem>> {
	final OilStationHandler handler;

	PoiItemListTypeToken(OilStationHandler handler) {
		this.handler = handler;
	}
}
