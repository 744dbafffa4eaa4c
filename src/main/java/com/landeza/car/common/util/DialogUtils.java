/*
 * Builds a confirm dialog through DialogFactory. The callback type is util's DialogActionCallback;
 * the common.util interface of that name extends it, so either can be passed.
 */
package com.landeza.car.common.util;

import android.app.Dialog;
import android.content.Context;

import com.landeza.car.util.DialogActionCallback;
import com.landeza.car.util.DialogFactory;

public class DialogUtils {

	public static Dialog createConfirmDialog(String title, Context context, DialogActionCallback callback) {
		return DialogFactory.createConfirmDialog(title, context, callback);
	}
}
