/*
 * Opens TroubleInfoActivity for the tapped question. The question is taken from the fragment's
 * adapter and passed as a Serializable extra under the key "question".
 */
package com.landeza.car.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.entitys.Question;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	
	final QuestionFragment fragment;
	
	QuestionItemClickListener(QuestionFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast expects every adapter item to be a Question; the position comes straight from
		// the list view.
		Question question = (Question) fragment.adapter.getItem(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("question", question);
		Intent intent = new Intent(fragment.getActivity(), TroubleInfoActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

}
