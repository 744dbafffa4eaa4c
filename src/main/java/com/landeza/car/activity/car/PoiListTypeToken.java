/*
 * Subclasses Gson's TypeToken so getType() yields the full List<PoiItem> type for deserializing a
 * typed list of points of interest.
 */
package com.landeza.car.activity.car;

import com.amap.api.services.core.PoiItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PoiListTypeToken extends TypeToken<List<PoiItem>> {
	
	 final ShowOilItemDetailActivity activity;
	
	PoiListTypeToken(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
}
