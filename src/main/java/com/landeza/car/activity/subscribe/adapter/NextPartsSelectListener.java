/*
 * Toggles the selection of one MainNextParts entry in place and asks the adapter to redraw, so the
 * row's check icon follows isSelect.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.view.View;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MainNextParts;

class NextPartsSelectListener implements View.OnClickListener {
    final MainNextParts parts;
    final NextPartsAdapter outerAdapter;

    NextPartsSelectListener(NextPartsAdapter nextPartsAdapter, MainNextParts nextPartsBean) {
        outerAdapter = nextPartsAdapter;
        parts = nextPartsBean;
    }

    @Override
    public void onClick(View v) {
        // Any nonzero value counts as selected and goes back to 0. Only the step from 0 to 1 logs
        // a point.
        if (parts.isSelect == 0) {
            NetUtils.logPoint("222-3");
            parts.isSelect = 1;
        } else {
            parts.isSelect = 0;
        }
        outerAdapter.notifyDataSetChanged();
    }
}
