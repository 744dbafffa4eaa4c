/*
 * On a text result, closes any alert still showing and replaces host.dialog with a one-button
 * notice whose confirmation goes to AlertConfirmListener; indexed results do nothing.
 */
package com.landeza.car.activity.question2;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.DialogFactory;

class QuestionAlertCallback implements TextSelectCallback
{
	final QuestionDialogItem host;
	
	QuestionAlertCallback(QuestionDialogItem dialogItem)
	{
		this.host=dialogItem;
	}
	
	@Override
	public void onTextSelected(String text)
	{
		if (this.host.alert != null && this.host.alert.isShowing())
			this.host.alert.dismiss();
		this.host.dialog = DialogFactory.createStyle3Dialog(this.host.activity,
				"牛人正火速赶来为您解决问题，记得稍后回来采纳哦！", "没问题",
				new AlertConfirmListener(this));
		this.host.dialog.show();
	}
	
	@Override
	public void onIndexedTextSelected(int index, String value)
	{
	}
}
