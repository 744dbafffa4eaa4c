/*
 * Confirms the notice opened by QuestionAlertCallback: it runs the host's dismissDialog, logs a
 * point, then closes the notice dialog itself.
 */
package com.landeza.car.activity.question2;

import com.landeza.car.util.ChoiceCallback;
import com.landeza.car.util.NetUtils;

class AlertConfirmListener implements ChoiceCallback
{
	final QuestionAlertCallback owner;
	
	AlertConfirmListener(QuestionAlertCallback outer)
	{
		this.owner=outer;
	}
	
	@Override
	public boolean onChoiceSelected()
	{
		this.owner.host.dismissDialog();
		NetUtils.logPoint("227-4");
		this.owner.host.dialog.dismiss();
		return true;
	}
	
}
