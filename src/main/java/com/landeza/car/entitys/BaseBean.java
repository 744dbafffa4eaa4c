/*
 * Serializable base class holding a String id, exposed read-only through getId.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 带 id 的实体
 */
public class BaseBean implements Serializable {

	private String id;

	public String getId() {
		return id;
	}
}
