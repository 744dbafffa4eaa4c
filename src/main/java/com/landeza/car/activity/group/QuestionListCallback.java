/*
 * Parses one page of questions for CategoryActivity and merges it into the list on screen. Both
 * callbacks first end the pull-to-refresh animation. A good page is added to the list, which is
 * cleared first when pageNumber is 0, and pageNumber then goes up by one. An empty later page
 * schedules the last-page toast. Message 0 then redraws the list, and the error callback sends
 * message 3 for the network-error layout.
 */
package com.landeza.car.activity.group;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.Response;

import java.util.List;

class QuestionListCallback implements TextSelectCallback{

    final CategoryActivity categoryActivity;

    QuestionListCallback(final CategoryActivity categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onTextSelected(String result) {
        categoryActivity.refreshView.refreshComplete();
        try {
            Response<List<Question>> resultResponse = (Response<List<Question>>) App.getGson()
                    .fromJson(result, new QuestionResponseTypeToken(this).getType());
            if (resultResponse.isOK()) {
                categoryActivity.allQuestions = resultResponse.getResult();
                if ((categoryActivity.allQuestions != null) && (categoryActivity.allQuestions.size() > 0)) {
                    // A header refresh sets pageNumber to 0, so the old list is cleared and
                    // pageNumber becomes 1; each footer refresh then adds one page and raises it
                    // again.
                    if (categoryActivity.pageNumber == 0) {
                        categoryActivity.questions.clear();
                    }
                    categoryActivity.pageNumber++;
                    categoryActivity.questions.addAll(categoryActivity.allQuestions);
                    // After the copy, only questions holds the data; allQuestions is emptied.
                    categoryActivity.allQuestions.clear();
                }
                else {
                    if (categoryActivity.pageNumber != 0) {
                        // The last-page toast (message 1) is delayed by one second; an empty first
                        // page gets no toast and just shows the empty layout.
                        categoryActivity.handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
            else {
                categoryActivity.showNetErrorToast(resultResponse.getMsg());
            }
            // Sent for both OK and not-OK responses; a parse failure skips it and only shows a
            // toast.
            categoryActivity.handler.sendEmptyMessage(0);
        }
        catch (Exception e) {
            e.printStackTrace();
            categoryActivity.showNetErrorToast();
        }
    }

    @Override
    public void onIndexedTextSelected(int index, String result) {

        categoryActivity.refreshView.refreshComplete();
        categoryActivity.handler.sendEmptyMessage(3);
        categoryActivity.showNetErrorToast();
    }
}
