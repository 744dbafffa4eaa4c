/*
 * Caches a parking row's five text views so recycled rows skip findViewById.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.TextView;

class ParkingViewHolder {
	/**
	 * 日期
	 */
	TextView dateText;
	/**
	 * 地址
	 */
	TextView addressText;
	/**
	 * 额外信息
	 */
	TextView extraText;
	/**
	 * 金额
	 */
	TextView amountText;
	/**
	 * 标签
	 */
	TextView typeText;
}
