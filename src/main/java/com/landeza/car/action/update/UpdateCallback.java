/*
 * Callback the update flow uses to let its caller continue; onCancel follows onConfirm when
 * versions match.
 */
package com.landeza.car.action.update;

public interface UpdateCallback {

	/**
	 * 通知完成操作
	 */
	public abstract void onConfirm();

	/**
	 * 通知取消操作
	 */
	public abstract void onCancel();

}
