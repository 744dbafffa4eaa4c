/*
 * A click handler that does nothing. It is set on rows whose isCanCancel is 0, so tapping those
 * rows has no effect.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

class PartsEmptyClickListener implements View.OnClickListener {
    final SubscribeSelectStroePartsAdapterRecyView adapter;

    PartsEmptyClickListener(SubscribeSelectStroePartsAdapterRecyView adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
