/*
 * Handler that updates QuestionFragment's question adapter, with each msg.what value picking one
 * action. It appends pages, shows a last-page toast, rebinds or refreshes the adapter, and
 * restores the list from prefs under the fixed key "QuestionAll". Case 0 saves to that same key.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.entitys.Question;

import java.util.ArrayList;
import java.util.List;

class QuestionFragmentHandler extends Handler {

    final QuestionFragment fragment;

    QuestionFragmentHandler(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Appends msg.obj to questions, rebinds the adapter and saves the whole list; the
                // incoming list is cleared afterwards, so the sender's copy is emptied.
                List<Question> l = (List<Question>) msg.obj;
                if (l != null) {
                    fragment.questions.addAll(l);
                    fragment.adapter.setQuestions(fragment.questions);
                    CommonUtils.saveToCarPrefs(fragment.questions, "QuestionAll");

                    l.clear();
                }
                break;

            case 2:
                // The toast appears only after pageNumber passes 2.
                if (fragment.pageNumber > 2) {
                    Toast.makeText(fragment.getActivity(), "这已是最后一页了", Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                // Cases 3 and 5 both rebind the adapter to the current questions list.
                fragment.adapter.setQuestions(fragment.questions);
                break;

            case 4:
                // Refreshes the adapter without handing it a new list.
                fragment.adapter.refresh();
                break;

            case 5:
                fragment.adapter.setQuestions(fragment.questions);
                break;

            case 6:
                // Reads the prefs cache only when the in-memory list is null or empty.
                if (fragment.questions == null || fragment.questions.size() == 0) {
                    fragment.questions = (List<Question>) CommonUtils
                            .getFromCarPrefs("QuestionAll", new QuestionFragmentCacheType(this).getType());
                }
                if (fragment.questions == null) {
                    // 本地缓存为空
                    sendEmptyMessage(3);
                    fragment.questions = new ArrayList<Question>();
                }
                // An empty list is not rebound, so the adapter keeps what it had.
                if (fragment.questions != null && fragment.questions.size() > 0) {
                    fragment.adapter.setQuestions(fragment.questions);
                }
                break;
        }
    }

}
