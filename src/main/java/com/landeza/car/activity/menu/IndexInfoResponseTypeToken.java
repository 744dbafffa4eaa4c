/*
 * Subclasses TypeToken so Gson can read the full generic type Response<IndexInfo> at runtime;
 * parent is only stored.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.Response;

class IndexInfoResponseTypeToken extends TypeToken<Response<IndexInfo>>{
	final IndexInfoCallback parent;

	IndexInfoResponseTypeToken(IndexInfoCallback parent)
	{
		this.parent = parent;
	}
}
