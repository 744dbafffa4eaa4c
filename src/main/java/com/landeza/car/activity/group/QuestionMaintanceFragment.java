/*
 * Lists maintenance questions. refreshData calls fetchData directly, which sends the current page
 * and pageSize, plus memberId when a user is signed in, to getMaintanceList. It sends no isEssence
 * parameter, and its callback also receives isRefresh.
 */
package com.landeza.car.activity.group;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;

public class QuestionMaintanceFragment extends QuestionBaseFragment {

    @Override
    protected void refreshData(boolean resetPage, boolean ascend, boolean isRefresh) {
        // 请求数据
        fetchData(resetPage, ascend, isRefresh);
    }

    @Override
    public void fetchData(boolean resetPage, boolean ascend, boolean isRefresh) {
        // The callback gets all three flags, in the order resetPage, isRefresh, ascend.
        QuestionApi requestClient = new QuestionApi(new QuestionMaintenanceLoadCallback(this, resetPage, isRefresh, ascend));

        RequestParams params = new RequestParams();
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        if (App.currentUser != null)
            params.put("memberId", App.currentUser.memberId);

        showLoading(ascend);
        requestClient.getMaintanceList(params);
    }

    @Override
    public String getTypeName() {
        return "QuestionMaintance";
    }
}
