/*
 * Opens the tapped maintenance on the evaluate list: it logs a fixed point through NetUtils, takes
 * the adapter's item at the tapped position and passes it to openDetail.
 */
package com.landeza.car.activity.mine.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.MineMaintenan;
import com.landeza.car.util.NetUtils;

class EvaluateItemClickListener implements AdapterView.OnItemClickListener {
    final EvaluateFragment fragment;

    EvaluateItemClickListener(EvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetUtils.logPoint("132-6");
        // The cast requires that the adapter holds MineMaintenan items.
        MineMaintenan maintenan = (MineMaintenan) this.fragment.adapter.getItem(position);
        this.fragment.openDetail(maintenan);
    }
}
