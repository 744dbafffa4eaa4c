/*
 * Drives WalletActivity's screen from handler messages. Message 0 shows wallet info, 1 shows the
 * empty layout and 2 opens the recharge dialog. Message 3 ends a successful payment by closing the
 * dialog, showing a success toast, reloading and broadcasting a refresh.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class WalletHandler extends Handler {

	final WalletActivity activity;
	
	WalletHandler(WalletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		activity.emptyLayout.setVisibility(View.GONE);
		
		switch (msg.what) {
		case 0:
			activity.showWalletInfo();
			break;
		case 1:
			activity.emptyLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			// A second message 2 while the dialog is open is ignored, so only one recharge dialog
			// shows at a time.
			if (activity.rechargeDialog != null && activity.rechargeDialog.isShowing()) {
				break;
			}
			activity.showRechargeDialog();
			break;
		case 3:
			if (activity.rechargeDialog != null && activity.rechargeDialog.isShowing()) {
				activity.rechargeDialog.dismiss();
			}
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			activity.loadWalletInfo();
			
			// 通知账户界面刷新
			activity.sendBroadcast(new Intent("com.landeza.car.account.refresh"));
			break;
		}
	}

}
