/*
 * Runs store-detail UI updates for messages that the network callbacks send: 0 and 1 merge a
 * fetched evaluation page, 2 redraws the store details, 3 refreshes the masters adapter and 5
 * shows the no-data state. It shares the activity's evaluations, otherEvaluations, pageNumber,
 * totalCount and otherCount fields with EvaluationListJsonCallback and
 * EvaluationItemClickListener.
 */
package com.landeza.car.activity.store;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.landeza.car.entitys.StoreEvaluation;

final class DetailMessageHandler extends Handler {
    final TestStoreDetailActivity activity;

    DetailMessageHandler(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // Message 0 also sets the review header count and attaches the adapter before
                // merging.
                this.activity.priceText.setText("服务评价(" + this.activity.totalCount + ")");
                this.activity.listView.setAdapter(this.activity.evaluationAdapter);
                // The empty state shows only when the server count is 0 and nothing is loaded.
                if (this.activity.totalCount == 0 && this.activity.evaluations.size() <= 0) {
                    this.activity.tagText.setVisibility(View.VISIBLE);
                } else {
                    this.activity.tagText.setVisibility(View.GONE);
                    // Appends the fetched page once, advances pageNumber and clears
                    // otherEvaluations, so a repeated message cannot add the same page twice.
                    if (!(this.activity.otherEvaluations == null || this.activity.otherEvaluations.size() <= 0)) {
                        this.activity.pageNumber = this.activity.pageNumber + 1;
                        this.activity.evaluations.addAll(this.activity.otherEvaluations);
                        this.activity.evaluationAdapter.setEvaluations(this.activity.evaluations);
                        this.activity.otherEvaluations.clear();
                    }
                    // While fewer items are held than totalCount, a placeholder
                    // StoreEvaluation(true) is appended and otherCount becomes the new size; e.g.
                    // totalCount 25 with 10 loaded gives 11 items and otherCount 11.
                    if (this.activity.totalCount > this.activity.evaluations.size()) {
                        this.activity.evaluations.add(new StoreEvaluation(true));
                        this.activity.otherCount = this.activity.evaluations.size();
                    }
                }
                this.activity.evaluationAdapter.setEvaluations(this.activity.evaluations);
                return;
            // Message 1 does the same merge without touching the header, the adapter binding or
            // the empty state.
            case 1:
                if (!(this.activity.otherEvaluations == null || this.activity.otherEvaluations.size() <= 0)) {
                    this.activity.pageNumber = this.activity.pageNumber + 1;
                    this.activity.evaluations.addAll(this.activity.otherEvaluations);
                    this.activity.evaluationAdapter.setEvaluations(this.activity.evaluations);
                    this.activity.otherEvaluations.clear();
                }
                if (this.activity.totalCount > this.activity.evaluations.size()) {
                    this.activity.evaluations.add(new StoreEvaluation(true));
                    this.activity.otherCount = this.activity.evaluations.size();
                }
                this.activity.evaluationAdapter.setEvaluations(this.activity.evaluations);
                return;
            case 2:
                this.activity.refreshUi();
                return;
            case 3:
                if (this.activity.masterAdapter != null) {
                    this.activity.masterAdapter.updateMasters(this.activity.masters);
                    return;
                }
                return;
            case 5:
                this.activity.loadingContainer.setVisibility(View.VISIBLE);
                this.activity.noDataLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
