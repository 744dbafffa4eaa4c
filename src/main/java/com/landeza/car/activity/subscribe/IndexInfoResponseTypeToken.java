/*
 * A Gson TypeToken subclass whose getType() yields Response<IndexInfo>, letting IndexInfoCallback
 * decode the generic server reply.
 */
package com.landeza.car.activity.subscribe;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.Response;

class IndexInfoResponseTypeToken extends TypeToken<Response<IndexInfo>> {
	final IndexInfoCallback callback;

	IndexInfoResponseTypeToken(IndexInfoCallback callback) {
		this.callback = callback;
	}
}
