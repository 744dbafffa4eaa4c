/*
 * Closes AttributePopupWindow when a touch is lifted above the top of its title layout.
 */
package com.landeza.car.activity.group;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.R;

class PopupTouchListener implements View.OnTouchListener
{
	final AttributePopupWindow popup;

	PopupTouchListener(AttributePopupWindow popup)
	{
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// y is relative to the content view, the same frame as getTop. For example, y=40 with a
		// top of 300 dismisses the popup.
		int height = popup.contentView.findViewById(R.id.share_title_layout).getTop();
		int y = (int) event.getY();
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			if(y < height)
			{
				popup.dismiss();
			}
		}
		// Returning true consumes every touch, including those below the title.
		return true;
	}

}
