/*
 * Loads the question shown by TroubleInfoActivity. The loading dialog closes first. An s_ok reply
 * is parsed into activity.question and handler message 6 binds it. A failed request or unparsable
 * JSON sends message 7 to show the retry screen.
 */
package com.landeza.car.activity.group;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Question;

import org.json.JSONException;
import org.json.JSONObject;

class QuestionLoadCallback implements TextSelectCallback {
    final TroubleInfoActivity activity;

    QuestionLoadCallback ( TroubleInfoActivity troubleInfoActivity ) {
        this.activity = troubleInfoActivity;
    }

    @Override
    public void onTextSelected ( String text ) {
        this.activity.closeLoadingDialog();
        try {
            JSONObject json = new JSONObject(text);
            // Any other code leaves the current question and screen unchanged, and no message is
            // sent.
            if ("s_ok".equals(json.getString("code"))) {
                String result = json.getString("result");
                Gson gson = new Gson();
                this.activity.question = gson.fromJson(result, Question.class);
                this.activity.messageHandler.sendEmptyMessage(6);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            this.activity.messageHandler.sendEmptyMessage(7);
        }
    }

    @Override
    public void onIndexedTextSelected ( int index, String reason ) {
        this.activity.closeLoadingDialog();
        this.activity.messageHandler.sendEmptyMessage(7);
    }
}
