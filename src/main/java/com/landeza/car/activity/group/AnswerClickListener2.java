/*
 * Handles clicks on an image slot in AnswerActivity: it logs a tracking point and opens the picker
 * for the slot index stored as the view's Integer tag.
 */
package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.util.NetUtils;

class AnswerClickListener2 implements View.OnClickListener
{
	final AnswerActivity activity;
	final View view;
	
	AnswerClickListener2(AnswerActivity activity, View view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		NetUtils.logPoint("121-3");
		activity.showImagePicker((Integer) view.getTag());
	}

}
