/*
 * Parses a non-empty string as an int and stores it in the shared Constant.selectedCarIndex; a
 * null or empty string leaves that value unchanged.
 */
package com.landeza.car.common.util;

import android.text.TextUtils;

import com.landeza.car.action.Constant;

/**
 * 记录当前网络类型，随日志点一起上报（netType）
 */
public class NetworkState {

	public static void setNetworkType(String networkType) {
		if (!TextUtils.isEmpty(networkType)) {
			// Text that is not a number throws NumberFormatException here.
			Constant.selectedCarIndex = Integer.parseInt(networkType);
		}
	}
}
