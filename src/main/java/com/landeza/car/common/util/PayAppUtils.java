/*
 * Reports whether the Alipay and WeChat apps are installed; each check is delegated to CommonUtils
 * with the given context.
 */
package com.landeza.car.common.util;

import android.content.Context;

import com.landeza.car.util.CommonUtils;

/**
 * 支付客户端是否已安装
 */
public class PayAppUtils {

	public static boolean isAlipayInstalled(Context context) {
		return CommonUtils.isAlipayInstalled(context);
	}

	public static boolean isWeChatInstalled(Context context) {
		return CommonUtils.isWeChatInstalled(context);
	}
}
