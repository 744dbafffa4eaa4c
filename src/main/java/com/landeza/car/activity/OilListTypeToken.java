/*
 * Gson type token capturing List<OilDetail> for OilListCallback; the owner field is only stored.
 */
package com.landeza.car.activity;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.OilDetail;

import java.util.List;

class OilListTypeToken extends TypeToken<List<OilDetail>>{
	OilListCallback owner;
	OilListTypeToken(OilListCallback owner) {
		this.owner=owner;
	}
	
}
