/*
 * Splits the outcome of a parts return into two lists: refunded parts with their amount as text,
 * and failed parts with their reason.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 退配件的结果：退成功的和退失败的
 */
public class SubscribePartsBack {

	public List<RefundPartsBean> refundParts;
	public List<FailPartsBean> failParts;

	public static class RefundPartsBean {
		public String partName;
		public String price;// 退款金额
	}

	public static class FailPartsBean {
		public String partName;
		public String reason;// 失败原因
	}
}
