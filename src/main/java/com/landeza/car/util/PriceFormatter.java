/*
 * Formats float prices as text: whole values print with no decimals, others with exactly two.
 */
package com.landeza.car.util;

import java.text.DecimalFormat;

public class PriceFormatter {
	/**
	 * 格式化保留两位小数
	 */
	public static String formatTwoDecimals(float price) {
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");// 格式化小数
		return decimalFormat.format(price);// 返回字符串格式
	}

	/**
	 * 格式化：有小数时保留两位小数，否则返回整数
	 */
	public static String formatPrice(float price) {
		int deValue = (int) price;
		// Example: 12.0f gives "12"; 12.5f goes through formatTwoDecimals and gives "12.50".
		if (price - deValue > 0) {
			return formatTwoDecimals(price);
		} else {
			return deValue + "";
		}
	}
}
