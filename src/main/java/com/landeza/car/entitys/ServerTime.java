/*
 * Carries a single server-supplied Date, read through its only getter.
 */
package com.landeza.car.entitys;

import java.util.Date;

/**
 * 服务器时间
 */
public class ServerTime {

	private Date date;

	public Date getDate() {
		return date;
	}
}
