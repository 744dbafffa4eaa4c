/*
 * Member profile as public fields: contact phone, plate, brand id, current car id and the list of
 * MyCar entries.
 */
package com.landeza.car.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 会员资料（member 接口返回的第一条）
 */
public class UserInfo implements Serializable {

	public String id;
	public String memberId;
	public String name;
	public String logo;
	public String contact_mobile;// 联系手机
	public String plateno;// 车牌号
	public String category_id;// 品牌
	public String car_id;// 当前车辆id
	public List<MyCar> cars;
}
