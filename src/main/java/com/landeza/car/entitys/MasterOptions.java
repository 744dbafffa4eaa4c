/*
 * Holds two int scores, a comment, display strings and a Created value.
 */
package com.landeza.car.entitys;

public class MasterOptions {
	
	public int score;
	public int commentscore;
	public String logo;
	public String comment;
	public String name;
	public Created commented;
	public String band;
}
