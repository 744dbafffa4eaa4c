/*
 * Reloads the owning fragment's data on any click of the view it listens to.
 */
package com.landeza.car.activity.mine.fragment;

import android.view.View;

class AcceptRetryClickListener implements View.OnClickListener {
    final AcceptFragment owner;

    AcceptRetryClickListener(AcceptFragment acceptFragment) {
        owner=acceptFragment;
    }

    @Override
    public void onClick(View v) {
        owner.loadData();
    }
}
