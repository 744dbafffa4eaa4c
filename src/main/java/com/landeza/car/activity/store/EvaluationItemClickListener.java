/*
 * Loads the next page of reviews when the placeholder row at the end of the evaluation list is
 * tapped.
 */
package com.landeza.car.activity.store;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;

final class EvaluationItemClickListener implements AdapterView.OnItemClickListener {
    final TestStoreDetailActivity activity;

    EvaluationItemClickListener(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // otherCount is one past the placeholder's index, so with otherCount 11 a tap at 11
        // removes item 10 before fetching.
        if (i == this.activity.otherCount) {
            NetUtils.logPoint("165-8");
            this.activity.evaluations.remove(i - 1);
            this.activity.evaluationAdapter.setEvaluations(this.activity.evaluations);
            this.activity.getStoreEvaluation(false);
        }
    }
}
