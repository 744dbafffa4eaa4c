/*
 * Base for reply observers: subclasses receive either the parsed T or an Error, and resultType
 * reads T from the subclass's declaration.
 */
package com.landeza.car.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求结果的观察者：T 为返回内容解析成的类型（由子类的泛型参数给出）。
 */
public abstract class RequestObserver<T> {

	public abstract void onRequestSucc(T result);

	public abstract void onRequestFail(Error error);

	/** 子类声明的 T */
	Type resultType() {
		// Works when the runtime class directly extends RequestObserver with a type argument, e.g.
		// new RequestObserver<Status>(){...} yields Status; a subclass of such a subclass has a
		// plain Class as superclass and the cast throws.
		return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
}
