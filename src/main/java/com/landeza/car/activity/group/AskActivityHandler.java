/*
 * Runs the ask-question screen's UI updates on its message queue, keyed by msg.what. Message 0
 * rebuilds the picture grid, and 1 fills plate, mileage and series from the default car. Messages
 * 2 and 3 both close the question prompt, and 2 then shows a tip dialog. Message 9 shows the
 * prompt for the loaded questionDialog, and its button count picks the dialog type.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.MemberCar;

class AskActivityHandler extends Handler {
	final AskActivity activity;

	AskActivityHandler(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0: {
			activity.pictureList.clear();
			// Pictures are added in the key iteration order of picturePaths.
			for (Integer i : activity.picturePaths.keySet()) {
				activity.pictureList.add(activity.picturePaths.get(i));
			}

			// The add marker only goes last while there is room: five pictures give six cells
			// ending in the marker, and six pictures give six cells with no marker.
			if (activity.pictureList.size() < 6) {
				activity.pictureList.add(activity.addPicMarker);
			}

			activity.pictureAdapter.setPaths(activity.pictureList);
			break;
		}

		case 1:
			MemberCar car = MemberCarHelper.getDefaultMemberCar();
			if (car != null) {
				activity.plateView.setText(car.getPlate());
				activity.mileageView.setText(car.getMileage() + "km");
				// The series is only filled in when the field is empty and the car's series is not
				// the placeholder 准车主.
				if (TextUtils.isEmpty(activity.seryView.getText().toString()
						.trim())
						&& !TextUtils.equals("准车主", car.getSery())) {
					activity.seryView.setText(car.getSery());
				}
				
			}
			break;

		case 2:
			if (activity.questionPromptDialog != null && activity.questionPromptDialog.isShowing()) {
				activity.questionPromptDialog.dismiss();
			}

			activity.tipDialog = DialogFactory
					.createStyle3Dialog(activity,
							"牛人正火速赶来为您解决问题，记得稍后回来采纳哦！", "没问题",
							new AskConfirmListener(this));
			activity.tipDialog.show();
			break;

		case 3:
			if (activity.questionPromptDialog != null && activity.questionPromptDialog.isShowing()) {
				activity.questionPromptDialog.dismiss();
			}
			break;

		case 9: {
			if (activity.questionDialog != null) {
				// btnText holds comma-separated labels. One label gives the detail dialog and two
				// give the two-button dialog; any other count shows nothing.
				final String[] butones = activity.questionDialog.btnText
						.split(",");
				switch (butones.length) {
				case 1:
					activity.questionPromptDialog = DialogFactory
							.createQuestionDetailDialog(0,
									activity,
									new AskDialogListener(this), activity.questionDialog);
					activity.questionPromptDialog.show();
					try {
						// This blocks the handler's thread for 300 ms before the keyboard is
						// hidden.
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					DialogFactory.hideKeyboard(activity);
					break;
				case 2:
					activity.questionPromptDialog = DialogFactory
							.createQuestionDialog(0, activity,
									new AskTripleListener(this), activity.questionDialog,
									butones[0], butones[1],
									new AskSubmitCallback2(this),
									new AskFailCallback(this));
					activity.questionPromptDialog.show();
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					DialogFactory.hideKeyboard(activity);
					break;
				}
			}
			break;
		}
		}
	}
}
