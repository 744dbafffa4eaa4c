/*
 * Receives one page of answers for a TroubleInfoActivity and merges it into the activity's shared
 * answers list. On an s_ok reply with a result, page 0 replaces the list, later pages append,
 * pageNumber advances and handler message 0 redraws. Without a result it either toasts 暂无更多回答 (no
 * more answers yet) or sends message 8 for an empty list. Other codes toast the server's msg, and
 * a failed request sends message 7.
 */
package com.landeza.car.activity.group;

import android.widget.Toast;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.QuestionAnswer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AnswerListCallback implements TextSelectCallback {
    final TroubleInfoActivity activity;

    AnswerListCallback ( TroubleInfoActivity troubleInfoActivity ) {
        this.activity = troubleInfoActivity;
    }

    @Override
    public void onTextSelected ( String text ) {
        // Refresh ends and canLoadAnswers is set before parsing, so both happen even when parsing
        // fails.
        this.activity.refreshView.refreshComplete();
        this.activity.canLoadAnswers = true;
        try {
            JSONObject json = new JSONObject(text);
            if ("s_ok".equals(json.getString("code"))) {
                if (json.has("result")) {
                    // Gson needs the subclass token to keep the List<QuestionAnswer> element type
                    // at runtime.
                    List<QuestionAnswer> answers = (List) new Gson().fromJson(json.getString("result"), new AnswerListTypeToken(this).getType());
                    // pageNumber 0 marks a fresh load, so the old list is cleared first and a
                    // refresh does not append the same answers twice.
                    if (this.activity.pageNumber == 0) {
                        this.activity.answers.clear();
                    }
                    if (answers.size() >= 0) {
                        this.activity.pageNumber = this.activity.pageNumber + 1;
                        this.activity.answers.addAll(answers);
                    }
                    this.activity.messageHandler.sendEmptyMessage(0);
                } else if (this.activity.answers.size() > 0) {
                    Toast.makeText(this.activity.mContext, "暂无更多回答", Toast.LENGTH_SHORT).show();
                } else {
                    this.activity.messageHandler.sendEmptyMessage(8);
                }
            } else {
                Toast.makeText(this.activity.mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onIndexedTextSelected ( int index, String reason ) {
        this.activity.canLoadAnswers = true;
        this.activity.refreshView.refreshComplete();
        this.activity.messageHandler.sendEmptyMessage(7);
    }
}
