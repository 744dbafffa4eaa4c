/*
 * Row tap handler for SaListActivity with two outcomes chosen by activity.mode. Mode 3 opens
 * MasterHomepageActivity for the tapped store and keeps the list open. Any other mode returns the
 * store's id and name with result code 2 and finishes.
 */
package com.landeza.car.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.util.NetUtils;

class SaItemClickListener implements AdapterView.OnItemClickListener {

    final SaListActivity activity;

    SaItemClickListener(SaListActivity saListActivity) {
        activity = saListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        NetUtils.logPoint("168-3");
        Intent intent = new Intent();
        intent.putExtra("masterId", activity.stores.get(pos).id);
        if (activity.mode == 3) {
            // In mode 3 the extras carry from = 3 and canAsk = false next to masterId, and no
            // result is set.
            Bundle bundle = new Bundle();
            bundle.putInt("from", 3);
            intent.putExtra("canAsk", false);
            intent.putExtras(bundle);
            intent.setClass(activity, MasterHomepageActivity.class);
            activity.startActivity(intent);
        } else {
            intent.putExtra("masterName", activity.stores.get(pos).name);
            activity.setResult(2, intent);
            activity.finish();
        }
    }
}
