/*
 * Gson type token that captures List<Hint>; the hint callback uses it to read the "result" array.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Hint;

import java.util.List;

class SearchHintTypeToken extends TypeToken<List<Hint>>{

	final SearchHintCallback owner;
	
	SearchHintTypeToken(SearchHintCallback owner) {
		this.owner = owner;
	}
	
}
