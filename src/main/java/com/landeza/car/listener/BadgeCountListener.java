/*
 * Callback receiving the new badge count as an int.
 */
package com.landeza.car.listener;

/**
 * 角标数变化
 */
public interface BadgeCountListener {
	void setBadgeCount(int count);
}
