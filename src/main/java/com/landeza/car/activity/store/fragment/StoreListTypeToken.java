/*
 * The TypeToken subclass records List<StoreList>, so Gson's fromJson in StoreDataCallback yields
 * StoreList elements.
 */
package com.landeza.car.activity.store.fragment;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreList;

import java.util.List;

class StoreListTypeToken extends TypeToken<List<StoreList>> {
	final StoreDataCallback callback;

	StoreListTypeToken(StoreDataCallback paramStoreDataCallback) {
		this.callback = paramStoreDataCallback;
	}
}
