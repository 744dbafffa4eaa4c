/*
 * Gson type token that keeps the List<OilDetail> type at runtime for parsing fuel record lists.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.OilDetail;

import java.util.List;

/**
 * <OilDetail加油记录列表Token> TypeToken
 */
class OilDetailListToken extends TypeToken<List<OilDetail>> {
	
	final AddOilNotesActivity act;
	
	OilDetailListToken(AddOilNotesActivity act) {
		this.act = act;
	}
	
};
