/*
 * Subclassing TypeToken captures List<StoreMainPage> as a generic type, so Gson's fromJson returns
 * StoreMainPage elements in SaDataCallback.
 */
package com.landeza.car.activity.store.fragment;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreMainPage;

import java.util.List;

class SaMainPageTypeToken extends TypeToken<List<StoreMainPage>> {
	final SaDataCallback callback;

	SaMainPageTypeToken(SaDataCallback paramSaDataCallback) {
		this.callback = paramSaDataCallback;
	}
}
