/*
 * Opens TroubleInfoActivity for a tapped question. After recording action 2, it takes the Question
 * at the clicked position from the adapter and passes it as a Serializable extra under the key
 * "question".
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.Question;

class QuestionListItemClickListener implements AdapterView.OnItemClickListener {

	final QuestionListActivity activity;

	QuestionListItemClickListener(QuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.trackAction(2);
		Question question = (Question) activity.questionAdapter.getItem(position);
		Bundle data = new Bundle();
		data.putSerializable("question", question);
		Intent intent = new Intent(activity, TroubleInfoActivity.class);
		intent.putExtras(data);
		activity.startActivity(intent);
	}
}
