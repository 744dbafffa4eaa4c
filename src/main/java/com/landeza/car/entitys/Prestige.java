package com.landeza.car.entitys;

//声望之路的bean
public class Prestige {
	//排名
	public String ranking;
	//距离下一个升级
	public String nexUpgrade;
	
	
}
