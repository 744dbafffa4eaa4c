/*
 * Item click handler for the evaluation list; a tap can request the next page of evaluations, and
 * no tap opens an item.
 */
package com.landeza.car.activity.group;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.Evaluation;
import com.landeza.car.util.NetUtils;

class EvaluationItemClickListener implements AdapterView.OnItemClickListener {
	final MasterSupportFragment fragment;
	EvaluationItemClickListener(MasterSupportFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions at or past the loaded count (position 10 when 10 are loaded) and null or
		// end-marked entries both trigger a non-refresh load; other entries do nothing.
		if (position >= fragment.evaluations.size()) {
			NetUtils.logPoint("146-8");
			fragment.loadEvaluations(false);
		} else {
			Evaluation evaluation = fragment.evaluations.get(position);
			if (evaluation == null || evaluation.isEnd()) {
				fragment.loadEvaluations(false);
			}
		}
	}
}
