/*
 * The recharge page: two titles, the balance, amount choices and two blocks of styled lines in the
 * same nested form as UserWalletData.
 */
package com.landeza.car.entitys;

import java.util.List;

/**
 * 钱包充值页
 */
public class WalletInfo {

	public String title1;
	public String title2;
	public String walletMoney;// 余额
	public List<MoneyList> moneyList;// 可选的充值金额
	public List<List<TextProperties>> contentList1;
	public List<List<TextProperties>> contentList2;
}
