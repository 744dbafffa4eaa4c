/*
 * Builds number text with both color and a larger size, and formats amount strings through
 * PriceFormatter.
 */
package com.landeza.car.common.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.landeza.car.util.PriceFormatter;
import com.landeza.car.util.SpanUtils;

/**
 * 带颜色和字号的数字文字（车况页的本月油费、本月节省）
 */
public class TextStyleUtil {

	/**
	 * format 中的 %s 换成 value，value 用 hexColor 颜色、size 像素字号显示
	 */
	public static SpannableStringBuilder buildColoredText(String format, String hexColor, int size, String value) {
		SpannableStringBuilder builder = SpanUtils.highlightColor(format, hexColor, value);
		// The size span goes on the first occurrence of value in the built text, which is normally
		// where %s stood.
		int start = builder.toString().indexOf(value);
		builder.setSpan(new AbsoluteSizeSpan(size), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return builder;
	}

	/**
	 * 金额文字：有小数时保留两位，否则取整；不是数字时原样返回
	 */
	public static String format(String value) {
		// Float.parseFloat accepts text such as "12.5"; any text it rejects is returned unchanged
		// instead of failing.
		try {
			return PriceFormatter.formatPrice(Float.parseFloat(value));
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
