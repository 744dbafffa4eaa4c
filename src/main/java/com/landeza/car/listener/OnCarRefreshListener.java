/*
 * Callback with no arguments asking for the car list to reload.
 */
package com.landeza.car.listener;

/**
 * 刷新车辆列表
 */
public interface OnCarRefreshListener {
	void refreshCarList();
}
