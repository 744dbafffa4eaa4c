/*
 * Starts the order step for the service person tapped in the master list by taking the adapter
 * item at the tapped position and passing it to the activity's goToOrder.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.StoreMainPage;

class MasterItemClickListener implements AdapterView.OnItemClickListener {
    final FromMainSelectMasterActivity activity;

    MasterItemClickListener(FromMainSelectMasterActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoreMainPage master = (StoreMainPage) this.activity.masterAdapter.getItem(position);
        // A null item is ignored, so no order is started for it.
        if (master != null) {
            this.activity.goToOrder(master);
        }
    }
}
