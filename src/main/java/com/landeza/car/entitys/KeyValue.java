/*
 * Serializable id-name pair with public fields; the no-arg constructor leaves both null.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class KeyValue implements Serializable {

	public String id;
	public String name;

	public KeyValue() {
	}

	public KeyValue(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
