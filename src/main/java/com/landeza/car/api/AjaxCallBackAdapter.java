package com.landeza.car.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;

import net.tsz.afinal.http.AjaxCallBack;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Hands a RequestSender answer to an afinal AjaxCallBack&lt;T&gt; (the older car tab's callbacks):
 * the answer's "result" object, or the whole answer when it has none, is read with Gson into T,
 * the type argument the callback was written with. An answer whose code is not s_ok goes to
 * onFailure with its msg, as does a refused request.
 */
class AjaxCallBackAdapter<T> implements TextSelectCallback {

	final AjaxCallBack<T> callBack;

	AjaxCallBackAdapter(AjaxCallBack<T> callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onTextSelected(String text) {
		T result;
		try {
			JsonObject answer = new JsonParser().parse(text).getAsJsonObject();
			if (answer.has("code") && !"s_ok".equals(answer.get("code").getAsString())) {
				callBack.onFailure(null, 1, answer.has("msg") ? answer.get("msg").getAsString() : "");
				return;
			}
			JsonElement data = answer.has("result") && answer.get("result").isJsonObject() ? answer.get("result") : answer;
			Type type = ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			result = App.getGson().fromJson(data, type);
		} catch (RuntimeException e) {
			callBack.onFailure(e, 1, "网络不佳，请重试");
			return;
		}
		callBack.onSuccess(result);
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		callBack.onFailure(null, index, text);
	}
}
