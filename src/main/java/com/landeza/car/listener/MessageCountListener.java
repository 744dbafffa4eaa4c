/*
 * Callback receiving the new unread message count.
 */
package com.landeza.car.listener;

/**
 * 未读消息数变化
 */
public interface MessageCountListener {
	void onMessageCount(int count);
}
