/*
 * Gson type token whose getType yields List<ActiveData>, so ActiveDataCallback can deserialize a
 * typed generic list.
 */
package com.landeza.car.activity.question2;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.ActiveData;

import java.util.List;

class ActiveDataTypeToken extends
	TypeToken<List<ActiveData>> {

	final ActiveDataCallback callback;
	ActiveDataTypeToken(ActiveDataCallback cb) {
		super();
		this.callback = cb;
	}
	
	

}
