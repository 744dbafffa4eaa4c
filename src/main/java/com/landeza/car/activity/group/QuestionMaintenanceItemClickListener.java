/*
 * Opens TroubleInfoActivity for a tapped maintenance question. It passes the adapter's Question at
 * that position as a Serializable extra named "question" and records log points before and after
 * the launch.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.Question;
import com.landeza.car.util.NetUtils;

class QuestionMaintenanceItemClickListener implements AdapterView.OnItemClickListener {

	final QuestionMaintenanceListActivity activity;

	QuestionMaintenanceItemClickListener(QuestionMaintenanceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NetUtils.logPoint("160-2");
		Question question = (Question) activity.maintenanceAdapter.getItem(position);
		Bundle data = new Bundle();
		data.putSerializable("question", question);
		Intent intent = new Intent(activity, TroubleInfoActivity.class);
		intent.putExtras(data);
		activity.startActivity(intent);
		// startActivity returns before the new screen appears, so this point is logged while the
		// list is still showing.
		NetUtils.logPoint("191-2");
	}
}
