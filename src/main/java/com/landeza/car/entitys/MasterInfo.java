/*
 * Serializable master summary; score and type are ints, while status and isJob are strings.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class MasterInfo implements Serializable {
	public String logo;
	public int type;
	public int score;
	public String id;
	public String status;
	public String name;
	public String description;
	public String isJob;
}
