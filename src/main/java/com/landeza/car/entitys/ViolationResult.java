/*
 * Mutable bean for one violation result, with a getter and setter per field. money and fen are
 * ints here, unlike the string forms in VoilateResult.Lis and ViolateListItemDetail.
 */
package com.landeza.car.entitys;

/**
 * 违章结果列表中的一条
 */
public class ViolationResult {

	private String fineTime;
	private String area;
	private String act;
	private String code;
	private int money;
	private int fen;
	/**
	 * Since both 1 and 2 mean handled, comparing against 0 is what separates unhandled from
	 * handled.
	 */
	private int handled;// 0 未处理，1、2 已处理

	public String getFineTime() {
		return fineTime;
	}

	public void setFineTime(String fineTime) {
		this.fineTime = fineTime;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getFen() {
		return fen;
	}

	public void setFen(int fen) {
		this.fen = fen;
	}

	public int getHandled() {
		return handled;
	}

	public void setHandled(int handled) {
		this.handled = handled;
	}
}
