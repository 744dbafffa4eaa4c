/*
 * Serializable pair of KeyValue city lists, one of recent cities and one of recommended cities.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class RecentCitys implements Serializable
{
	public List<KeyValue> recentCitys;
	public List<KeyValue> recomCitys;
}
