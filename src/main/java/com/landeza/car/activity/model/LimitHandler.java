package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;

/** 限行查询：城市滚轮选中后（what 0，obj 为下标）显示所选城市。 */
class LimitHandler extends Handler {
	final LimitActivity activity;

	LimitHandler(LimitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// obj must be a boxed Integer that is a valid index into cityNames. Messages whose
			// what is not 0 are ignored.
			int index = (Integer) msg.obj;
			activity.cityView.setText(activity.cityNames.get(index));
			break;
		}
	}
}
