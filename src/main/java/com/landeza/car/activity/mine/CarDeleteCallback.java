/*
 * Processes the remove-car reply. A result.isSuccess of 1 clears and reloads the car list,
 * broadcasts refresh actions for the account and question screens, and dismisses the confirm
 * dialog.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONObject;

class CarDeleteCallback implements TextSelectCallback {

	final CarDeleteAction owner;

	CarDeleteCallback(CarDeleteAction carDeleteAction) {
		this.owner = carDeleteAction;
	}

	@Override
	public void onTextSelected(String text) {
		owner.activity.closeLoadingDialog();

		try {
			JSONObject json = new JSONObject(text);
			JSONObject result = json.getJSONObject("result");
			// Any other value shows a failure toast and leaves the confirm dialog open; malformed
			// JSON or a missing result or isSuccess key lands in the catch and shows the network
			// error toast.
			if (1 == result.getInt("isSuccess")) {
				Toast.makeText(owner.activity.context, "删除成功", Toast.LENGTH_SHORT).show();
				owner.activity.cars.clear();
				owner.activity.requestCarList();
				Intent intent = new Intent("com.landeza.car.account.refresh");
				owner.activity.sendBroadcast(intent);
				Intent questionBroadcast = new Intent();
				questionBroadcast.setAction("com.landeza.car.activity.group.QuestionFragment");
				owner.activity.sendBroadcast(questionBroadcast);
				owner.activity.refreshCars();
				owner.activity.confirmDialog.dismiss();
			} else {
				Toast.makeText(owner.activity.context, "删除失败", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			owner.activity.showNetErrorToast();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
		owner.activity.closeLoadingDialog();
		owner.activity.showNetErrorToast(text);
	}

}
