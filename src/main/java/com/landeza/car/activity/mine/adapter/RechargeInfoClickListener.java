/*
 * Opens WebViewActivity on the recharge information page, passing the address and title as the
 * "url" and "titleName" extras. It logs a tap point through NetUtils first, then starts the
 * activity from the adapter's context.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.menu.WebViewActivity;
import com.landeza.car.util.NetUtils;

class RechargeInfoClickListener implements View.OnClickListener {
    final WalletMoneyAdapter adapter;

    RechargeInfoClickListener(WalletMoneyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("247-7");
        Intent intent = new Intent(adapter.context, WebViewActivity.class);
        intent.putExtra("url", "https://www.walletapp.example/recharge_info.html");
        intent.putExtra("titleName", "钱包充值说明");
        adapter.context.startActivity(intent);
    }
}
