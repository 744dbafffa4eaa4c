/*
 * Opens AnswerActivity when an answer's edit control is tapped. It passes the adapter's question
 * and this listener's answer as serializable extras.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landeza.car.activity.group.AnswerActivity;
import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;

    class EditAnswerClickListener implements View.OnClickListener {

        final QuestionDetailAdapter adapter;
		final QuestionAnswer answer;

		EditAnswerClickListener(QuestionDetailAdapter adapter,QuestionAnswer qa) {
			this.adapter = adapter;
			this.answer = qa;
		}

        @Override
        public void onClick(View v) {
        	NetUtils.logPoint("119-14");
			Logger.logHttp("点击编辑");
			// The adapter's activity is both the Intent's context and the caller of startActivity.
			Intent intent = new Intent(adapter.activity,
					AnswerActivity.class);
			Bundle bundle = new Bundle();
			// The keys "question" and "answer" are how the answer screen gets both objects.
			bundle.putSerializable("question", adapter.question);
			bundle.putSerializable("answer", answer);
			intent.putExtras(bundle);
			adapter.activity.startActivity(intent);
		}

    }
