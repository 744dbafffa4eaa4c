/*
 * Each click on the view this is set on asks the evaluate fragment to load its data again.
 */
package com.landeza.car.activity.mine.fragment;

import android.view.View;

class EvaluateClickListener implements View.OnClickListener {
    final EvaluateFragment fragment;

    EvaluateClickListener(EvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadData();
    }
}
