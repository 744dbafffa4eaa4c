/*
 * One violation row; money and fen are strings here while status is an int.
 */
package com.landeza.car.entitys;

/**
 * 一条违章，code 为 "-0913" 的一条是“无违章”的标记项
 */
public class ViolateListItemDetail {

	public String code;
	public int status;// 2 已处理
	public String money;
	public String fen;
	public String act;
	public String area;
	public String fineTime;
}
