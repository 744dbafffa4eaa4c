/*
 * Serializable holder of a TextProperties content list plus a money and a reward money amount as
 * floats.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

public class MoneyList implements Serializable
{
	public List<TextProperties> contentList;
	public float money;
	public float rewardMoney;
}
