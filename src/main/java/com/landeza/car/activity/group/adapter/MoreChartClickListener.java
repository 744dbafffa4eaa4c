/*
 * Opens ChartActivity for one answer when "see more" is tapped. The adapter's question goes in a
 * bundle, and the answer's id, answering member id and name go as separate extras.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landeza.car.activity.group.ChartActivity;
import com.landeza.car.app.App;
import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;

    class MoreChartClickListener implements View.OnClickListener {

        final QuestionDetailAdapter adapter;
		final QuestionAnswer answer;

		MoreChartClickListener(QuestionDetailAdapter adapter,QuestionAnswer answer) {
			this.adapter = adapter;
			this.answer = answer;
		}

        @Override
        public void onClick(View v) {
			Logger.logHttp("点击查看更多");
			NetUtils.logPoint("119-10");
			Intent intent = new Intent(adapter.activity,
					ChartActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("question", adapter.question);
			intent.putExtras(bundle);
			// The id comes from getId(), while the member id and name are read straight from the
			// answer's fields.
			intent.putExtra("answerID", answer.getId());
			intent.putExtra("answerMemberId", answer.answerMemberId);
			intent.putExtra("answerName", answer.answerName);
			// This clears an app-wide static flag before starting the screen, and it stays false
			// for every later reader until something sets it again.
			App.debugMode = false;
			adapter.activity.startActivity(intent);
		}

    }
