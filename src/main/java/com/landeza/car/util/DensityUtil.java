/*
 * Converts between dp, sp and pixels using the display density. The forms without a Context read
 * the system resources instead of the app's.
 */
package com.landeza.car.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp、sp 与像素的换算
 */
public class DensityUtil {

	public static int dip2px(float dpValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest for non-negative values: 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int pxToDp(int pxValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static float spToPx(Context context, int spValue) {
		// Returns an unrounded float, unlike the other conversions.
		return spValue * context.getResources().getDisplayMetrics().scaledDensity;
	}
}
