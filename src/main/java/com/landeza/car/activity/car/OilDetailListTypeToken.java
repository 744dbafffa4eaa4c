/*
 * Subclasses Gson's TypeToken so getType() yields the full List<OilDetail> type that Gson needs to
 * build a typed list.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.OilDetail;

import java.util.List;

class OilDetailListTypeToken extends TypeToken<List<OilDetail>> {
	
	 final ShowOilItemDetailActivity activity;
	
	OilDetailListTypeToken(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
}
