/*
 * Wrapper whose public cars list is null until set.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 会员的车辆列表
 */
public class MemberCars {

	public List<MemberCar> cars;
}
