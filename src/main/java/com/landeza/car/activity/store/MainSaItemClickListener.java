/*
 * Row tap handler for MainSaListActivity. It returns the tapped store's id and name to the caller
 * with result code 2 and closes the list.
 */
package com.landeza.car.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.StoreMainPage;
import com.landeza.car.util.NetUtils;

class MainSaItemClickListener implements AdapterView.OnItemClickListener {

    final MainSaListActivity activity;

    MainSaItemClickListener(MainSaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        NetUtils.logPoint("168-3");
        Intent intent = new Intent();
        // pos indexes activity.stores directly, so the adapter must show that list in the same
        // order. MainSaListReceiver returns the same two extras.
        intent.putExtra("masterId", activity.stores.get(pos).id);
        intent.putExtra("masterName", activity.stores.get(pos).name);
        activity.setResult(2, intent);
        activity.finish();
    }
}
