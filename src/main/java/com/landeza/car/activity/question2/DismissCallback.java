/*
 * Closes the host's alert when a text result arrives, but only if the alert exists and is still
 * showing; indexed results are ignored.
 */
package com.landeza.car.activity.question2;

import com.landeza.car.callback.TextSelectCallback;

class DismissCallback implements TextSelectCallback
{
	final QuestionDialogItem host;
	
	DismissCallback(QuestionDialogItem dialogItem)
	{
		this.host=dialogItem;
	}
	
	@Override
	public void onTextSelected(String text)
	{
		if (this.host.alert != null && this.host.alert.isShowing())
			this.host.alert.dismiss();
	}
	
	@Override
	public void onIndexedTextSelected(int index, String value)
	{
	}
	
}
