/*
 * Formats scores for display as plain number strings.
 */
package com.landeza.car.common.util;

/**
 * 评分的显示文字
 */
public class ScoreFormatter {

	/**
	 * 超越的车主百分比：评分（0-100）按车主均匀分布计，得分即超越的百分比，最多 99
	 */
	public static String percentile(int score) {
		// Clamps the score to 0..99: 120 shows "99", -5 shows "0" and 87 shows "87".
		return "" + Math.max(0, Math.min(99, score));
	}
}
