/*
 * Wraps a String-keyed map in a Serializable holder so it can travel as one extra; the constructor
 * stores the given map itself, not a copy.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.Map;

/**
 * 用于在 Intent 中传递 Map
 */
public class SerializableMap<T> implements Serializable {

	public Map<String, T> serializableMap;

	public SerializableMap(Map<String, T> serializableMap) {
		this.serializableMap = serializableMap;
	}
}
