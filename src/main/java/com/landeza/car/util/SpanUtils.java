/*
 * Builds styled text for Android views. Each highlight method formats a template with one or two
 * values, finds the first occurrence of each value in the result, and sets a color span over it;
 * one method also sets a size span. Helpers also split text on commas, test whether text is empty
 * once punctuation and spaces are removed, and check whether any of several strings is empty.
 */
package com.landeza.car.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字体高亮显示
 */
public class SpanUtils {

	/**
	 * 字体高亮显示
	 * 
	 * @param contentFormat
	 *            包含高亮关键词的格式
	 * @param hexColor
	 *            高亮字体hex颜色值，如'#FF0000'
	 * @param value
	 *            关键词
	 */
	public static SpannableStringBuilder highlightColor(String contentFormat, String hexColor, String value) {
		// The span marks the first match of value in the formatted text, which can be inside the
		// template's fixed text. Example: "Total %s" with "12" gives "Total 12", colored from
		// index 6 to 8.
		String content = String.format(contentFormat, value);
		int[] startIndexs = new int[1];
		// If value does not appear, indexOf gives -1 and setSpan rejects the range, so the
		// template must place it.
		startIndexs[0] = content.indexOf(value);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
		for (int index : startIndexs) {
			// Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
			// IllegalArgumentException for other text.
			spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), index, index + value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return spannableStringBuilder;
	}
	
	/**
	 * 字体高亮显示
	 * 
	 * @param contentFormat
	 *            包含高亮关键词的格式
	 * @param colorId
	 *            高亮字体颜色值
	 * @param value
	 *            关键词
	 */
	public static SpannableStringBuilder highlightColorById(String contentFormat, int colorId, String value) {
		// colorId goes straight into ForegroundColorSpan, so it must be a resolved ARGB color, not
		// a resource id.
		String content = String.format(contentFormat, value);
		int[] startIndexs = new int[1];
		startIndexs[0] = content.indexOf(value);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
		for (int index : startIndexs) {
			spannableStringBuilder.setSpan(new ForegroundColorSpan(colorId), index, index + value.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return spannableStringBuilder;
	}
	
	/**
	 * 字体高亮，两个关键词，两种颜色
	 */
	public static SpannableStringBuilder highlightTwoColors(String contentFormat, int recDrawable, int arrowDrawable, String city1, String city2) {
		// Both int arguments are used as ARGB colors. Formatting happens first, so a null value
		// prints as "null" in the text.
		String content = String.format(contentFormat, city1, city2);
		int[] startIndexs = new int[2];
		
		// Empty or null values become "" only for the index step, so indexOf gives 0 and the span
		// has zero length.
		if (TextUtils.isEmpty(city1)) city1 = "";
		if (TextUtils.isEmpty(city2)) city2 = "";
		
		startIndexs[0] = content.indexOf(city1);
		// Each value is found at its first occurrence, so if value2 also appears earlier both
		// spans can cover the same range.
		startIndexs[1] = content.indexOf(city2);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(recDrawable), startIndexs[0], startIndexs[0] + city1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(arrowDrawable), startIndexs[1], startIndexs[1] + city2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spannableStringBuilder;
	}
	
	/**
	 * 字体高亮，两个关键词，两种颜色,两种字体大小
	 */
	public static SpannableStringBuilder highlightTwoColorsWithSize(String contentFormat, int color1, int color2, String value1, String value2, int size1, int size2) {
		// AbsoluteSizeSpan with one argument treats size1 and size2 as pixels; empty values are
		// handled as in highlightTwoColors.
		String content = String.format(contentFormat, value1, value2);
		int[] startIndexs = new int[2];
		
		if (TextUtils.isEmpty(value1)) value1 = "";
		if (TextUtils.isEmpty(value2)) value2 = "";
		
		startIndexs[0] = content.indexOf(value1);
		startIndexs[1] = content.indexOf(value2);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(color1), startIndexs[0], startIndexs[0] + value1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableStringBuilder.setSpan(new AbsoluteSizeSpan(size1), startIndexs[0], startIndexs[0] + value1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		
		spannableStringBuilder.setSpan(new ForegroundColorSpan(color2), startIndexs[1], startIndexs[1] + value2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableStringBuilder.setSpan(new AbsoluteSizeSpan(size2), startIndexs[1], startIndexs[1] + value2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spannableStringBuilder;
	}
	
	/**
	 * 以逗号拆分字符串
	 */
	public static String[] splitComma (String src) {
		// Empty or null input gives null, not an empty array; split drops trailing empty strings,
		// so "a,b," gives two items.
		if (TextUtils.isEmpty(src)) {
			return null;
		}
		return src.split(",");
	}
	
	/**
     * 是否为空
     *
     * @param src 源字符串
     *
     * @return true空，false非空
     */
    public static boolean isBlankIgnoringSymbols(String src) {

        // Removes the listed punctuation, then runs of spaces, then single spaces; null, or text
        // empty after that, counts as blank. Example: " ,。 " becomes "" and gives true; " a "
        // becomes "a" and gives false.
        String[] reg = {"[`~!@#$%^&*()+=|{}:;\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？'\"_,'-]", " {2,}", " "};
        if (src == null) {
            return true;
        }
        for (String aReg : reg) {
            Pattern p = Pattern.compile(aReg);
            Matcher m = p.matcher(src);
            src = m.replaceAll("");
        }
        return "".equals(src)|| src == null;
        
    }
    
    /**
     * 若传入的字符串参数中有一个为空返回true
     * */
    public static boolean hasAnyEmpty (CharSequence ...strs) {
    	// With no arguments the result is false; a null element counts as empty and stops the
    	// scan.
    	boolean hasAnyEmpty = false;
    	for (CharSequence s : strs) {
    		if (TextUtils.isEmpty(s)) {
    			hasAnyEmpty = true;
    			break;
    		}
    	}
    	return hasAnyEmpty;
    }
}
