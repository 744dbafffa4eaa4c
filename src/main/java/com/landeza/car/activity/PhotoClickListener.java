package com.landeza.car.activity;

import android.view.View;

/**
 * A tap on a picture closes ShowPicActivity.
 */
class PhotoClickListener implements View.OnClickListener {
    final ShowPicActivity activity;

    PhotoClickListener(ShowPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
