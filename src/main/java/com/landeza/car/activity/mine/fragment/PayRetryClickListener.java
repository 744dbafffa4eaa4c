/*
 * Reloads the pay fragment's data on click without clearing the current list first.
 */
package com.landeza.car.activity.mine.fragment;

import android.view.View;

class PayRetryClickListener implements View.OnClickListener {
    final PayFragment owner;

    PayRetryClickListener(PayFragment orderFragment) {
        owner=orderFragment;
    }

    @Override
    public void onClick(View v) {
        owner.loadData();
    }
}
