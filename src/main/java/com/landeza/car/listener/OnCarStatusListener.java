/*
 * Callback receiving a car status as a plain int.
 */
package com.landeza.car.listener;

/**
 * 车辆状态变化
 */
public interface OnCarStatusListener {
	void onCarStatus(int status);
}
