/*
 * The signed-in user with token and profile fields. The current car appears both as car_id and as
 * a MemberCar, and cars also come in two separate lists, memberCar and carList.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户
 */
public class User implements Serializable {

	public String id;
	public String memberId;
	public String token;
	public String mobile;
	public String name;
	public String logo;
	public String tag;// 称号：小白路人、少侠、掌门、宗师
	public String category_name;
	public String car_id;// 当前车辆id
	public int bindUid;
	public MemberCar car;
	public List<MemberCar> memberCar;
	public List<MemberCar> carList;
	public List<AccountStatus> account;// 绑定的帐号
	public List<BusinessList> businessList;
}
