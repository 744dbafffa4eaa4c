/*
 * Builds colored rich text and splits comma-joined image lists, leaving the splitting to
 * SpanUtils.
 */
package com.landeza.car.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.landeza.car.util.SpanUtils;

public class SpannableUtils {

	/**
	 * 前缀、名字、内容依次拼接，前缀和名字各用自己的颜色
	 */
	public static SpannableStringBuilder buildColoredText(String prefix, int prefixColor, int nameColor, String name, String content) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(prefix);
		// The prefix span covers 0 to the prefix length, and EXCLUSIVE_EXCLUSIVE keeps later
		// appended text out of it. For prefix "Re: " and name "Tom", the prefix span is 0-4, the
		// name span is 4-7, and content after 7 stays uncolored.
		builder.setSpan(new ForegroundColorSpan(prefixColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		int start = builder.length();
		builder.append(name);
		builder.setSpan(new ForegroundColorSpan(nameColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(content);
		return builder;
	}

	/**
	 * 逗号分隔的图片地址
	 */
	public static String[] splitImages(String images) {
		return SpanUtils.splitComma(images);
	}
}
