/*
 * Serializable bag of ids carried by a notification. maintenanceId and maintenanceid are separate
 * fields that differ only in letter case, as are engineerId and engineerid, and nothing here
 * copies one into the other.
 */
package com.landeza.car.entitys;

import java.io.Serializable;

public class NotifyNews implements Serializable
{
	public String msgId;
	public String orderId;
	/**
	 * 问题Id
	 */
	public String questionId;
	/**
	 * 答案Id
	 */
	public String answerId;
	public String type;
	public String tag;
	public String maintenanceId;
	public String maintenanceid;
	public String postid;
	public int pid;
	public String engineerId;
	public String engineerid;
	public String engineerName;
	public String engineerIcon;
}
