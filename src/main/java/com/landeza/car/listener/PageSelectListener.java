/*
 * Callback receiving the position of the newly selected page.
 */
package com.landeza.car.listener;

/**
 * 选中的页变化
 */
public interface PageSelectListener {
	void onPageChanged(int position);
}
