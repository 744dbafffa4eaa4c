/*
 * Caches an expense row's six child views, stored in the row's tag so recycled rows skip
 * findViewById.
 */
package com.landeza.car.activity.menu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AccountViewHolder {
	/**
	 * 图标
	 */
	ImageView iconView;
	/**
	 * 日期
	 */
	TextView dateText;
	/**
	 * 明细
	 */
	TextView detailText;
	/**
	 * 额外信息
	 */
	TextView warningText;
	/**
	 * 金额
	 */
	TextView amountText;
	/**
	 * 标签
	 */
	TextView titleText;
}
