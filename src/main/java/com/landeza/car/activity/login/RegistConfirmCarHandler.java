/*
 * Drives the car-confirmation steps on RegistConfirmCarActivity from codes sent by its callbacks.
 * Code 0 comes after a save, 1 after next, 2 reloads member cars and 3 opens the main screen.
 */
package com.landeza.car.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.app.App;

class RegistConfirmCarHandler extends Handler {
	/** 当前页面 */
	private final RegistConfirmCarActivity activity;

	RegistConfirmCarHandler(RegistConfirmCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:// 保存车辆信息成功,加载下一个车辆
			// carIndex walks App.currentUser.memberCar; with 2 cars, index 1 becomes 2 here and
			// reaches the end of the list.
			activity.carIndex++;
			if (activity.carIndex >= App.currentUser.memberCar.size()) {
				// 车辆不足重新加载
				activity.loadMemberCars();
			} else {
				activity.resetForm();
			}
			break;
		case 1:
			activity.carIndex++;
			// Past the last car, the flow opens RegistAddCarActivity with extra afterCreate set to
			// 13, and this screen finishes.
			if (activity.carIndex >= App.currentUser.memberCar.size()) {
				// 进入下一注册流程
				Intent intent = new Intent(activity, RegistAddCarActivity.class);
				intent.putExtra("afterCreate", 13);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.resetForm();
			}
			break;
		case 2:
			activity.loadMemberCars();
			break;
		case 3:// 退出
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		default:
			break;
		}
	}

}
