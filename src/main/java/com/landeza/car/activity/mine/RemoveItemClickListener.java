/*
 * Removes the photo at the captured position from the activity's index map, then posts message 0
 * so the handler refreshes the photos and rebuilds the path list.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {

    final NewMasterEvaluateActivity activity;
    final int position;

    RemoveItemClickListener(NewMasterEvaluateActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.photoPathsByIndex.remove(position);
        activity.photoHandler.sendEmptyMessage(0);
    }
}
