/*
 * Gson type token that captures List<HotTag>, so the search activity can read a JSON array into
 * typed hot tags.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.HotTag;

import java.util.List;

class SearchHotTagTypeToken extends TypeToken<List<HotTag>>{

	final SearchActivity activity;
	
	SearchHotTagTypeToken(SearchActivity activity) {
		this.activity = activity;
	}
	
}
