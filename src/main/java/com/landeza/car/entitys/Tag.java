/*
 * A question tag with two constructors that set the id differently.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 问题标签
 */
public class Tag implements Serializable {

	private String id;
	private String tagName;
	private boolean sery;// 是否为车系标签

	/**
	 * Built from a name alone, the name doubles as the id.
	 */
	public Tag(String tagName, boolean sery) {
		this.id = tagName;
		this.tagName = tagName;
		this.sery = sery;
	}

	/**
	 * This form leaves sery false.
	 */
	public Tag(String id, String tagName) {
		this.id = id;
		this.tagName = tagName;
	}

	public String getId() {
		return id;
	}

	public String getTagName() {
		return tagName;
	}

	public boolean isSery() {
		return sery;
	}
}
