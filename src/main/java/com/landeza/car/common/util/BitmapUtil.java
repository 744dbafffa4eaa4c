/*
 * Loads a bitmap for a resource id by delegating to StoragePaths.readBitmap with the given
 * context.
 */
package com.landeza.car.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.landeza.car.util.StoragePaths;

public class BitmapUtil {

	public static Bitmap readBitmap(Context context, int resId) {
		return StoragePaths.readBitmap(context, resId);
	}
}
