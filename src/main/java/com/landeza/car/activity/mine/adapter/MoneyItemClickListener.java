/*
 * Handles a tap on a wallet amount: records it as the adapter's selection, reports it to
 * selectListener, which must be non-null, then redraws so the checkbox of each row whose amount
 * equals it is checked.
 */
package com.landeza.car.activity.mine.adapter;

import android.view.View;

import com.landeza.car.entitys.MoneyList;

class MoneyItemClickListener implements View.OnClickListener {
    final WalletMoneyAdapter adapter;
    final MoneyList money;

    MoneyItemClickListener(WalletMoneyAdapter adapter, MoneyList money) {
        this.adapter = adapter;
        this.money = money;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedMoney = money.money;
        adapter.selectListener.onFloatChanged(money.money);
        adapter.notifyDataSetChanged();
    }
}
