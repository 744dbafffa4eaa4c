/*
 * Post details for a Reservation, holding a final link to that Reservation passed in the
 * constructor; the class is not Serializable.
 */
package com.landeza.car.entitys;

public class Reservation$Info
{
	public String id;
	public int type;
	public int catalog;
	
	public String title;
	public String content;
	public String path;
	public Created created;
	
	final Reservation outer;

	public Reservation$Info(Reservation reservation)
	{
		super();
		this.outer = reservation;
	}
}
