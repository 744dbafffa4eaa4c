/*
 * Handles a pull-up footer refresh on QuestionFragment by logging a point and calling
 * refreshData(false, true).
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.HTPullToRefreshView;
import com.landeza.car.widget.HTPullToRefreshView.OnFooterRefreshListener;

class QuestionFragmentFooterRefreshListener implements OnFooterRefreshListener {

    final QuestionFragment fragment;

    QuestionFragmentFooterRefreshListener(QuestionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFooterRefresh(HTPullToRefreshView view) {
        NetUtils.logPoint("117-6");
        // pageNumber is left as it is here, while the header refresh resets it to 0.
        fragment.refreshData(false, true);
    }
}
