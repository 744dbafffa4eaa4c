/*
 * Lists essence questions. refreshData goes straight to fetchData, which requests the current page
 * with isEssence 1 and hands the reply to QuestionEssenceLoadCallback with the resetPage and
 * ascend flags. Unlike the all-questions tab, it does not request the category list first.
 */
package com.landeza.car.activity.group;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;

public class QuestionEssenceFragment extends QuestionBaseFragment {

    @Override
    protected void refreshData(boolean resetPage, boolean ascend, boolean isRefresh) {
        // 请求数据
        fetchData(resetPage, ascend, isRefresh);
    }

    @Override
    public void fetchData(boolean resetPage, boolean ascend, boolean isRefresh) {
        QuestionApi requestClient = new QuestionApi(new QuestionEssenceLoadCallback(this, resetPage, ascend));

        RequestParams params = new RequestParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        params.put("isEssence", 1);
        if (App.currentUser != null)
            params.put("memberId", App.currentUser.memberId);

        // This flag only decides whether the loading dialog is shown.
        showLoading(ascend);
        requestClient.listQuestions(params);
    }

    @Override
    public String getTypeName() {
        return "QuestionEssence";
    }
}
