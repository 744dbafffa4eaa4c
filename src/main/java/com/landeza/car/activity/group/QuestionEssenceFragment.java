package com.landeza.car.activity.group;

import com.b.a.a.ag;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;

public class QuestionEssenceFragment extends QuestionBaseFragment {

    /**
     * Only fetches. Unlike QuestionAllFragment, it does not refresh the category list first.
     */
    @Override
    protected void refreshData(boolean resetPage, boolean ascend, boolean isRefresh) {
        // 请求数据
        fetchData(resetPage, ascend, isRefresh);
    }

    @Override
    public void fetchData(boolean resetPage, boolean ascend, boolean isRefresh) {
        QuestionApi requestClient = new QuestionApi(new QuestionEssenceLoadCallback(this, resetPage, ascend));

        ag params = new ag();
        params.a("pageNumber", pageNumber);
        params.a("pageSize", pageSize);
        // isEssence 1 is what distinguishes this tab's request from QuestionAllFragment's.
        params.a("isEssence", 1);
        if (App.currentUser != null)
            params.a("memberId", App.currentUser.memberId);

        showLoading(ascend);
        requestClient.listQuestions(params);
    }

    @Override
    public String getTypeName() {
        // Cache key for this tab's stored list, so changing it leaves earlier cached data unread.
        return "QuestionEssence";
    }
}
