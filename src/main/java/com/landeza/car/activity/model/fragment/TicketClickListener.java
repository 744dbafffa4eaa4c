/*
 * Sends the id of every clicked view to the ticket fragment's handleClick, so one instance can
 * serve several views.
 */
package com.landeza.car.activity.model.fragment;

import android.view.View;

class TicketClickListener implements android.view.View.OnClickListener
{

	final TicketFragment		fragment;

	TicketClickListener(TicketFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		fragment.handleClick(view.getId());
	}

}
