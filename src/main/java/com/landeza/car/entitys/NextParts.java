package com.landeza.car.entitys;

import java.io.Serializable;

/**
 * 下一个零件bean
 */
public class NextParts  implements Serializable{
	
	/**
	 * remark--零件的提醒
	 * 
	 * partId    部件的id
	 * 
	 * partName  部件的名字
	 * 
	 */
	public String remark;
	public String partId;
	public String partName ;
	/**
	 * An int rather than a boolean, so any value can arrive here.
	 */
	public int isOverInsurance;

}
