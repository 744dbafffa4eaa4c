/*
 * Jumps the group list back to its first row, but only while the list is shown on screen.
 */
package com.landeza.car.activity.group;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
	
	final GroupFragment fragment;
	
	ScrollToTopClickListener(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listView.isShown()) {
			fragment.listView.setSelection(0);
		}
	}

}
