/*
 * Parses the voucher list reply with Gson into VoucherActivity's vouchers and sends message 0 to
 * show it. A failed request shows a server-busy toast and sends message 2 for the empty view.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Vouchers;

class VoucherListCallback implements TextSelectCallback {

	final VoucherActivity activity;
	
	VoucherListCallback(VoucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String result) {
		activity.closeLoadingDialog();

		com.google.gson.Gson gson = new com.google.gson.Gson();
		
		// vouchers must be set before message 0 is sent, because the handler reads it.
		activity.vouchers = gson.fromJson(result, Vouchers.class);

		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT).show();
		activity.handler.sendEmptyMessage(2);
		activity.closeLoadingDialog();
	}

}
