package com.landeza.car.common.util;

/**
 * 确定/取消对话框的回调，与 util.DialogActionCallback 相同
 */
public interface DialogActionCallback extends com.landeza.car.util.DialogActionCallback {
}
