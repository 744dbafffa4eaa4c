/*
 * Opens TroubleInfoActivity for a tapped row, passing the question as a serializable extra. The
 * row is read from the adapter that matches the screen type; in QUESTION mode, a highlighted,
 * recommended question of the current user with no adopted answer is first marked as seen.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.app.App;
import com.landeza.car.entitys.Question;
import com.landeza.car.util.NetUtils;

class QuestionAnswerItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionAnswerListActivity activity;
	QuestionAnswerItemClickListener(QuestionAnswerListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NetUtils.logPoint("160-2");
		Question question = null;
		switch (activity.type) {
		case "QUESTION":
			question = (Question) activity.questionAdapter.getItem(position);
			
			// All must hold: no adopted answer, isRecommend 1, a logged-in user who owns the
			// question, and isRed "1"; then the address list loads, isRed becomes "0" and the list
			// redraws, so later taps skip this step.
			if (question != null && question.getIsAdoptedAnswer() == 0 && question.isRecommend == 1
					&& App.currentUser != null && TextUtils.equals(question.getMemberId(), App.currentUser.memberId) && TextUtils.equals("1", question.isRed)) {
				NetUtils.loadAddressList(activity);
				
				question.isRed = "0";
				activity.questionAdapter.notifyDataSetChanged();
			}
						
			break;
		case "ANSWER":
		case "ADOPT":
			question = (Question) activity.answerAdapter.getItem(position);
			break;
		default:
			break;
		}
		
		// Unknown types leave question null, so nothing opens.
		if (question != null) {
			Bundle bundle = new Bundle();       
			bundle.putSerializable("question", question);             
			Intent intent = new Intent(activity, TroubleInfoActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			NetUtils.logPoint("185-2");
		}
	}
}
