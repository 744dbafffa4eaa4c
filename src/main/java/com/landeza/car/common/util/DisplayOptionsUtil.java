/*
 * Gets plain image display options for a loading placeholder resource from ImageLoaderHelper.
 */
package com.landeza.car.common.util;

import com.landeza.car.util.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayOptionsUtil {

	public static DisplayImageOptions getOptions(int loadingResId) {
		return ImageLoaderHelper.getDisplayOptions(loadingResId);
	}
}
