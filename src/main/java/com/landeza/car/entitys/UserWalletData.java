/*
 * A balance string plus a nested list whose outer index is the line and inner index the styled run
 * within it.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 我的钱包：余额和说明，contentList 每一项为一行带样式的文字
 */
public class UserWalletData {

	public String money;
	public List<List<TextProperties>> contentList;
}
