/*
 * Applies an article response to QuestionFragment. A response that parses and reports isOK
 * supplies the articles and increments successCount. A non-OK response, a parse exception and a
 * transport error all fall back to loadCachedArticles. Every path ends in showArticles, so
 * articles are shown even when the request fails.
 */
package com.landeza.car.activity.group;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Article;
import com.landeza.car.entitys.Response;

import java.util.List;

class QuestionFragmentArticleCallback implements TextSelectCallback {

    final QuestionFragment fragment;

    QuestionFragmentArticleCallback(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String responseText) {
        try {
            Response<List<Article>> response = (Response) App.getGson().fromJson(responseText,
                    new QuestionFragmentArticleType(this).getType());
            if (response.isOK()) {
                // successCount is also incremented by QuestionFragmentLoadCallback, so the two
                // loads add to the same counter.
                fragment.successCount++;
                fragment.articles = (List) response.getResult();
                fragment.showArticles();
            } else {
                // A response that parses but is not OK counts as no success and uses the cached
                // articles.
                fragment.articles = fragment.loadCachedArticles();
                fragment.showArticles();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.articles = fragment.loadCachedArticles();
            fragment.showArticles();
        }
    }

    @Override
    public void onIndexedTextSelected(int errorCode, String errorMsg) {
        fragment.articles = fragment.loadCachedArticles();
        fragment.showArticles();
    }
}
