package com.landeza.car.entitys;

/**
 * 违章汇总，citys 为下划线分隔的查询城市
 */
public class ViolateSummary {

	public int fineCount;// 违章数
	public String scoreSum;// 扣分
	public String moneySum;// 罚款
	public String citys;
	public int fineErrType;// 查询出错的类型，1 为不再查询列表
	public String fineErrMsg;
}
