package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.callback.ItemCountCallback;

class ReportClickListener implements View.OnClickListener
{
	final AttributePopupWindow popup;
	final ItemCountCallback callback;

	ReportClickListener(AttributePopupWindow popup, ItemCountCallback callback)
	{
		this.popup = popup;
		this.callback = callback;
	}

	@Override
	public void onClick(View v)
	{
		// Report is signalled through cancel(). The popup closes after the callback returns.
		callback.cancel();
		popup.dismiss();
	}

}
