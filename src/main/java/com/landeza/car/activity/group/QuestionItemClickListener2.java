/*
 * Opens TroubleInfoActivity for the tapped question in the group list.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.Question;

class QuestionItemClickListener2 implements AdapterView.OnItemClickListener {

	final GroupFragment fragment;

	QuestionItemClickListener2(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NetUtils.logPoint("117-4");
		// The row position indexes the adapter directly. The Question is passed serialized under
		// the bundle key question for the next screen to read.
		Question question = (Question) fragment.adapter.getItem(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("question", question);
		Intent intent = new Intent(
				fragment.getActivity(),
				TroubleInfoActivity.class);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

}
