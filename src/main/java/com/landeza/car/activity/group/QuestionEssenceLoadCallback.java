/*
 * Handles one page response for QuestionEssenceFragment. Each instance carries the refresh and
 * showLoading flags of the request that made it. A non-empty "result" page advances pageNumber,
 * and on refresh it empties cachedQuestions and sends 5. An empty page sends a delayed 2 only when
 * not refreshing, and a missing "result" always sends one. The page then goes to handleQuestions,
 * and the finally block hides loading and closes the footer on refresh, whatever happened.
 */
package com.landeza.car.activity.group;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Question;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class QuestionEssenceLoadCallback implements TextSelectCallback {

    final QuestionEssenceFragment fragment;
    final boolean refresh;
    final boolean showLoading;

    QuestionEssenceLoadCallback(QuestionEssenceFragment fragment, boolean refresh, boolean showLoading){
        this.fragment = fragment;
        this.refresh = refresh;
        this.showLoading = showLoading;
    }

    @Override
    public void onTextSelected(String responseText) {
        try {
            JSONObject resultJson = new JSONObject(responseText);

            if (resultJson.has("result")) {
                JSONArray resultArray = resultJson.getJSONArray("result");
                fragment.pageQuestions = (List) App.getGson().fromJson(resultArray.toString(), new QuestionEssenceLoadType(this).getType());

                if (fragment.pageQuestions != null && fragment.pageQuestions.size() > 0) {
                    // pageNumber counts the non-empty pages received; starting at 0, two such
                    // pages leave it at 2.
                    fragment.pageNumber++;

                    if (refresh) {
                        // cachedQuestions is created if missing and then cleared, so the refreshed
                        // list is empty before handleQuestions receives the new page.
                        if (fragment.cachedQuestions == null) {
                            fragment.cachedQuestions = new ArrayList<Question>();
                        }
                        fragment.cachedQuestions.clear();
                        fragment.messageHandler.sendEmptyMessage(5);
                    }
                } else if (!refresh) {
                    // The one-second delay holds back message 2 instead of sending it at once.
                    fragment.messageHandler.sendEmptyMessageDelayed(2, 1000);
                }
            } else {
                fragment.messageHandler.sendEmptyMessageDelayed(2, 1000);
            }
            // When "result" is missing, pageQuestions is not reassigned, so handleQuestions
            // receives whatever it held before.
            fragment.handleQuestions(fragment.pageQuestions);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.onLoadError();
        } finally {
            // This runs on both success and exception, so the loading state and the footer are
            // always released.
            fragment.hideLoading(showLoading);
            if(refresh) {
                fragment.refreshView.onFooterRefreshComplete();
            }
        }
    }

    @Override
    public void onIndexedTextSelected(int errorCode, String errorMsg) {
        // Transport errors follow the finally block: hide loading, report the error, and close the
        // footer only on refresh.
        fragment.hideLoading(showLoading);
        fragment.onLoadError();
        if(refresh) {
            fragment.refreshView.onFooterRefreshComplete();
        }
    }
}
