/*
 * Serializable value with id, name, pinyin, value, a leaf flag and a version string.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class Insurer implements Serializable{
	public String id;
	public String name;
	public String pinyin;
	public String value;
	public boolean isLeaf;
	public String version;
}
