/*
 * Pulling up the list footer asks the fragment to load questions with true as the argument; the
 * scroll listener makes the same call with false.
 */
package com.landeza.car.activity.question;

import com.landeza.car.widget.HTPullToRefreshView;
import com.landeza.car.widget.HTPullToRefreshView.OnFooterRefreshListener;

class QuestionFooterRefreshListener implements OnFooterRefreshListener {

	final QuestionFragment fragment;
	
	QuestionFooterRefreshListener(QuestionFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onFooterRefresh(HTPullToRefreshView view) {
		fragment.loadQuestions(true);
	}

}
