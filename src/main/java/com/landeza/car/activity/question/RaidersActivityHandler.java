/*
 * Updates the raiders list on the main thread. Every message first hides emptyLayout. Then what 0
 * hands raidersList to the adapter, and what 1 shows the empty layout again.
 */
package com.landeza.car.activity.question;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RaidersActivityHandler extends Handler {

	final RaidersActivity activity;
	
	RaidersActivityHandler(RaidersActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.emptyLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			//更新列表数据
			activity.adapter.setItems(activity.raidersList);
			break;
		case 1:
			activity.emptyLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
