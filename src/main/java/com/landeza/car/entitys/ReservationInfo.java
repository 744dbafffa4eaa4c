package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 预约单，status：1 已受理，2 待处理，4、5 已过期
 */
public class ReservationInfo implements Serializable {

	public String id;
	public String status;
	public String type;// 2 为维修
	public String remark;
	public Created planDate;// 预约时间
}
