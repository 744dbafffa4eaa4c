package com.landeza.car.entitys;

import java.io.Serializable;

public class PersonalCenter
{
	/**
	 * member starts null, so check it before reading name or logo.
	 */
	public Member member;
	public int carCount;
	public int questionCount;
	public int carSuggestCount;
	public int answerCount;
	public int couponCount;
	public int maintainsCount;
	public int messageCount;
	public int collectorCount;
	public int maintenanceCount;
	public int count0;
	public int count1;
	public int count2;
	public int count3;
	public int count4;

	/**
	 * Serializes only while detached from a PersonalCenter, since PersonalCenter is not Serializable.
	 */
	public class Member implements Serializable
	{
		public String name;
		public String logo;
	}
}
