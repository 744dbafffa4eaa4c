/*
 * Gson type token that captures List<String>, so the search activity can read a JSON array as a
 * typed list of strings.
 */
package com.landeza.car.activity.group;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchHistoryTypeToken extends TypeToken<List<String>>{

	final SearchActivity activity;
	
	SearchHistoryTypeToken(SearchActivity activity) {
		this.activity = activity;
	}
	
}
