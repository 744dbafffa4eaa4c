/*
 * Click listener for parts that cannot be cancelled; it stores the adapter but ignores every
 * click.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final PartPriceListAdapter adapter;

    NoOpClickListener(PartPriceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 配件不可选时点击无操作
    }
}
