package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;

    class PlanClickListener implements View.OnClickListener {

        final QuestionDetailAdapter adapter;
		final QuestionAnswer answer;

		PlanClickListener(QuestionDetailAdapter adapter,QuestionAnswer qa) {
			this.adapter = adapter;
			this.answer = qa;
		}

        /**
         * Adds this answer to the maintenance plan.
         */
        @Override
        public void onClick(View v) {
			Logger.logHttp("+养车计划");
			// The callback does the adding; the point is logged only after onAnswerSelected returns
			// without throwing.
			adapter.callback.onAnswerSelected(answer);
			NetUtils.logPoint("119-17");
		}

    }
