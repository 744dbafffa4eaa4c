/*
 * Forwards a list item click to the fragment, storing the clicked position in selectedPosition
 * before handleItemClick is called.
 */
package com.landeza.car.activity.model.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener
		implements
			AdapterView.OnItemClickListener
{

	final TalkFragment	fragment;

	ItemSelectListener(TalkFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		fragment.selectedPosition = position;
		fragment.handleItemClick();
	}
}
