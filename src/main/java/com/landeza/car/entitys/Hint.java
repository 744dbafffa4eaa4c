/*
 * Suggestion entry holding a tags string, read-only through getTags.
 */
package com.landeza.car.entitys;

/**
 * 搜索联想提示
 */
public class Hint {

	private String tags;

	public String getTags() {
		return tags;
	}
}
