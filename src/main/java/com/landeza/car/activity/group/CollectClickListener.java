/*
 * Collect action of AttributePopupWindow: it reports choice index 0 to the callback and then
 * closes the popup.
 */
package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.callback.ItemCountCallback;

class CollectClickListener implements View.OnClickListener
{
	final AttributePopupWindow popup;
	final ItemCountCallback callback;

	CollectClickListener(AttributePopupWindow popup, ItemCountCallback callback)
	{
		this.popup = popup;
		this.callback = callback;
	}

	@Override
	public void onClick(View v)
	{
		// The callback runs while the popup is still showing.
		callback.select(0);
		popup.dismiss();
	}

}
