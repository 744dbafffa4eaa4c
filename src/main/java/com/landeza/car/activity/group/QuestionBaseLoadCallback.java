/*
 * Parses a question-list response for QuestionBaseFragment and reports the outcome through its
 * messageHandler. A "result" array becomes displayQuestions through Gson, and a response without
 * that key clears the current list; both paths then send 4 so the adapter rebinds. A JSON or Gson
 * exception, or a transport error, sends 3 so the retry view is shown.
 */
package com.landeza.car.activity.group;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class QuestionBaseLoadCallback implements TextSelectCallback {

    final QuestionBaseFragment fragment;

    QuestionBaseLoadCallback(QuestionBaseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String responseText) {
        try {
            JSONObject resultJson = new JSONObject(responseText);

            if (resultJson.has("result")) {
                // gson 解析时会有类型擦除问题，用 gson 的 type token 转回来
                JSONArray resultArray = resultJson.getJSONArray("result");

                Gson gson = new Gson();
                // The TypeToken keeps the List<Question> element type, so the items come back as
                // Question objects.
                fragment.displayQuestions = (List) gson.fromJson(resultArray.toString(), new QuestionBaseLoadType(this).getType());
            } else {
                // The list is cleared in place, so if displayQuestions is still null here the
                // exception path runs and sends 3.
                fragment.displayQuestions.clear();
            }

            fragment.messageHandler.sendEmptyMessage(4);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.messageHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onIndexedTextSelected(int errorCode, String errorMsg) {
        fragment.messageHandler.sendEmptyMessage(3);
    }
}
