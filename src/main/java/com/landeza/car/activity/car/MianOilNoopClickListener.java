package com.landeza.car.activity.car;

import android.view.View;

/**
 * Click handler with an empty body; setting it makes the view take clicks without doing anything.
 */
class MianOilNoopClickListener implements android.view.View.OnClickListener {

    final MianOilActivity activity;

    MianOilNoopClickListener(MianOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){}

}
