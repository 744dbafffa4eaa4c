package com.landeza.car.entitys;

public class PersonalCenter
{
	/**
	 * member starts null, so check it before reading name or logo.
	 */
	public PersonalCenter$Member member;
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
}
