/*
 * Opens MasterHomepageActivity for the tapped row of the store page list and passes that row's id
 * as the masterId extra.
 */
package com.landeza.car.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.StoreMainPage;

class MasterItemClickListener implements AdapterView.OnItemClickListener {
    final StorePageFragment fragment;

    MasterItemClickListener(StorePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        NetUtils.logPoint("162-3");
        Intent intent = new Intent(fragment.getActivity(), MasterHomepageActivity.class);
        // position indexes storePages directly, so the list rows must match storePages one to one
        // and in order.
        intent.putExtra("masterId", fragment.storePages.get(position).id);
        fragment.startActivity(intent);
    }
}
