/*
 * Hands the bound answer to the adapter's confirmDelete when its delete control is tapped, after
 * logging a tracking point. Nothing is removed here.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;

    class DeleteClickListener implements View.OnClickListener {

        final QuestionDetailAdapter adapter;
		final QuestionAnswer answer;

		DeleteClickListener(QuestionDetailAdapter adapter,QuestionAnswer qa) {
			this.adapter = adapter;
			this.answer = qa;
		}

        @Override
        public void onClick(View v) {
        	NetUtils.logPoint("119-15");
			Logger.logHttp("点击删除");
			adapter.confirmDelete(answer);
		}

    }
