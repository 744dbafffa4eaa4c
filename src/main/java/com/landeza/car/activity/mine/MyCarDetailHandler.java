/*
 * Runs UI updates for the car detail screen on the handler's thread, chosen by message code.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.R;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.CommonUtils;

class MyCarDetailHandler extends Handler {

	final MyCarDetailActivity activity;

	MyCarDetailHandler(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Scans every car for one whose id equals memberCarId; if several match, the last one
			// wins, and if none match, the previous car stays before fillCarInfo runs.
			for (MemberCar car : activity.cars) {
				if (activity.memberCarId.equals(car.getCarId())) {
					activity.car = car;
				}
			}
			// 填充车辆信息
			activity.fillCarInfo();
			break;
		case 0:
			// Message 0 marks the car as the default: the label turns gray, the delete row stops
			// being clickable, and refresh broadcasts are sent.
			activity.defaultText.setText("已设为默认车辆");
			activity.defaultText.setTextColor(activity.getResources().getColor(R.color.font_gray));
			activity.deleteLayout.setClickable(false);
			CommonUtils.sendRefreshBroadcasts(activity.mContext);
			break;
		default:
			break;
		}

	}

}
