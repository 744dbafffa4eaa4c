/*
 * Captures List<Voilate> as a Gson type token, keeping the VoilateActivity that created it.
 */
package com.landeza.car.activity.model;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Voilate;

import java.util.List;

class VoilateListTypeToken extends TypeToken<List<Voilate>> {
	final VoilateActivity owner;
	
	VoilateListTypeToken(VoilateActivity activity) {
		super();
		owner = activity;
	}
}
