/*
 * Callback with no arguments asking the listener to refresh.
 */
package com.landeza.car.listener;

/**
 * 刷新车辆信息
 */
public interface CarActionListener {
	void onRefresh();
}
