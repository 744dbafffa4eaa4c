/*
 * Describes a chosen shop by id and name, with its address text wrapped in a nested Address
 * holder.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 选中的门店
 */
public class ShopInfo implements Serializable {

	public String id;
	public String name;
	public Address address;

	public static class Address implements Serializable {
		public String address;
	}
}
