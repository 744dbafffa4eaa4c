/*
 * Listener that NextPartsAdapter sets on rows whose isOperation is 0; its onClick body is empty,
 * so tapping those rows changes nothing.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

class NextPartsNoOpClickListener implements View.OnClickListener {
    final NextPartsAdapter outerAdapter;

    NextPartsNoOpClickListener(NextPartsAdapter nextPartsAdapter) {
        outerAdapter = nextPartsAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
