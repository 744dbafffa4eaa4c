/*
 * Reservation with an id and one Reservation$Info post.
 */
package com.landeza.car.entitys;

public class Reservation
{
	public String id;
	public Reservation$Info post;
}
