/*
 * Handler that applies load results to a QuestionBaseFragment's views, with each msg.what value
 * picking one action. Before any case runs, it hides the empty stub and the empty view and shows
 * refreshView, so every message first returns to the list layout; only case 3 then switches back
 * to the error view. QuestionBaseLoadCallback sends 4 on success and 3 on failure, and case 6
 * restores the list from the prefs cache stored under the fragment's type name.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.Question;

import java.util.ArrayList;
import java.util.List;

class QuestionBaseHandler extends Handler {

    final QuestionBaseFragment fragment;

    QuestionBaseHandler(QuestionBaseFragment fragement) {
        this.fragment = fragement;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (fragment.emptyStub != null) {
            fragment.emptyStub.setVisibility(View.GONE);
        }
        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.GONE);
        }
        fragment.refreshView.setVisibility(View.VISIBLE);

        switch (msg.what) {
            case 0:
                // The page in msg.obj is appended to cachedQuestions, the adapter is rebound and
                // the whole list is saved under getTypeName(); the incoming list is cleared
                // afterwards, so the sender's copy ends up empty.
                List<Question> list = (List<Question>) msg.obj;
                if (list != null) {
                    fragment.cachedQuestions.addAll(list);
                    fragment.adapter.setQuestions(fragment.cachedQuestions);
                    CommonUtils.saveToCarPrefs(fragment.cachedQuestions, fragment.getTypeName());

                    list.clear();
                }
                break;

            case 2:
                // The toast appears only once pageNumber is above 2; at 1 or 2 the message does
                // nothing.
                if (fragment.pageNumber > 2) {
                    Toast.makeText(fragment.getActivity(), "这已是最后一页了", Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                View errorView;
                // emptyStub is inflated only while emptyView is still null, and the result is
                // kept, so later errors reuse the same view.
                if (fragment.emptyView == null) {
                    errorView = fragment.emptyStub.inflate();
                    fragment.emptyView = errorView;
                }
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.refreshView.setVisibility(View.GONE);

                if (fragment.container == null) {
                    fragment.container = (FrameLayout) fragment.emptyView.findViewById(R.id.start_loading_container);
                }
                // Every error message attaches a new retry listener to the container, and the new
                // one replaces the previous one.
                fragment.container.setOnClickListener(new QuestionBaseRetryClickListener(this));
                break;

            case 4:
                // Binds displayQuestions, which QuestionBaseLoadCallback fills, as answers.
                fragment.adapter.setAnswers(fragment.displayQuestions);
                break;

            case 5:
                fragment.adapter.setQuestions(fragment.cachedQuestions);
                break;

            case 6:
                // Falls back to the prefs cache when the in-memory list is null or empty.
                if (fragment.cachedQuestions == null || fragment.cachedQuestions.size() == 0) {
                    fragment.cachedQuestions = (List<Question>) CommonUtils.getFromCarPrefs(fragment.getTypeName(),
                            new QuestionBaseCacheType(this).getType());
                }
                if (fragment.cachedQuestions == null) {
                    // 本地缓存为空时显示空页面
                    sendEmptyMessage(3);
                    // sendEmptyMessage only queues case 3 to run after this one, and the empty
                    // list set here gives later addAll calls a target.
                    fragment.cachedQuestions = new ArrayList<Question>();
                }
                // The adapter is rebound only when there is something to show, so an empty cache
                // leaves its current contents in place.
                if (fragment.cachedQuestions != null && fragment.cachedQuestions.size() > 0) {
                    fragment.adapter.setQuestions(fragment.cachedQuestions);
                }
                break;
        }
    }
}
