/*
 * Lists all non-essence questions. Each refresh first asks the server for the category list
 * through the base class's loadQuestionList, then requests one page of questions with isEssence 0
 * and hands the reply to QuestionAllCallback. Paging state and pageSize come from
 * QuestionBaseFragment.
 */
package com.landeza.car.activity.group;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;

public class QuestionAllFragment extends QuestionBaseFragment {

    @Override
    protected void refreshData(boolean resetPage, boolean ascend, boolean isRefresh) {
        // 更新缓存问题列表
        loadQuestionList();

        // 请求数据
        fetchData(resetPage, ascend, isRefresh);
    }

    @Override
    public void fetchData(boolean resetPage, boolean ascend, boolean isRefresh) {
        // A new client and callback is made on every call, so each reply's callback carries the
        // resetPage and ascend flags its own request was sent with.
        QuestionApi requestClient = new QuestionApi(
                new QuestionAllCallback(this, resetPage, ascend));

        RequestParams params = new RequestParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        params.put("isEssence", 0);
        if (App.currentUser != null)
            params.put("memberId", App.currentUser.memberId);

        // Whatever the parameter is named, this second flag only decides whether a loading dialog
        // appears.
        showLoading(ascend);
        requestClient.listQuestions(params);
    }

    @Override
    public String getTypeName() {
        return "QuestionAll";
    }
}
