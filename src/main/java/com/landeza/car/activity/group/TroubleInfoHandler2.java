/*
 * Handles messages for TroubleInfoActivity on the main thread. Message 0 shows the add-car prompt,
 * message 1 shows the car picker over memberCars, and message 3 resets paging and reloads the
 * question status and answers. Both dialogs are stored on the activity so their listeners can
 * dismiss them.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.DialogFactory;

class TroubleInfoHandler2 extends Handler
{
	final TroubleInfoActivity activity;
	
	TroubleInfoHandler2(TroubleInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 0:
			{
				activity.popupDialog = DialogFactory.createPromptDialog(activity, new AddCarDialogListener(this));
				activity.popupDialog.show();
			}
			break;
			case 1:
			{
				activity.optionDialog = DialogFactory.createCarSelectDialog(activity, new CarPickCallback(this), activity.memberCars);
				activity.optionDialog.show();
			}
			break;
			case 3:
			{
				activity.pageNumber = 0;
				activity.loadQuestionStatus();
				// The question must be loaded here; a null question throws.
				activity.loadAnswers(activity.question.getId());
			}
			break;

			default:
				break;
		}
	}

}
