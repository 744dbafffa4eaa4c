/*
 * Sets the ask button to half opacity while the list scrolls and back to full when it goes idle,
 * and asks the fragment for more questions as the end nears.
 */
package com.landeza.car.activity.question;

import android.widget.AbsListView;

class QuestionScrollListener implements AbsListView.OnScrollListener {

	final QuestionFragment fragment;
	
	QuestionScrollListener(QuestionFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			fragment.askButton.setAlpha(1.0f);
		} else {
			fragment.askButton.setAlpha(0.5f);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads when the first visible row is exactly nine rows from the end; with 20 rows that is
		// row 11. With fewer than nine rows the target is negative and never matches.
		int refreshtellPosition = totalItemCount - 9;
		if (firstVisibleItem == refreshtellPosition) {
			fragment.loadQuestions(false);
		}
	}
}
