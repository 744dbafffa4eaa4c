/*
 * Requests the store list again. RepairHandler binds it to addressPanel when it handles message 6.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class RepairRetryClickListener implements View.OnClickListener {
    final RepairHandler owner;

    RepairRetryClickListener(RepairHandler param) {
        this.owner = param;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.requestStoreList();
    }
}
