/*
 * Handles taps in MaintenanceAddActivity's store list, where each row is a StoreList taken from
 * storeAdapter. The tap is logged first, and only an open shop is passed on.
 */
package com.landeza.car.activity.model;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.StoreList;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

class StoreItemClickListener implements AdapterView.OnItemClickListener
{
    StoreItemClickListener(MaintenanceAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        NetUtils.logPoint("115-4");
        StoreList storeList = (StoreList) activity.storeAdapter.getItem(position);
        // isAppointment 0 shows a closed-shop message instead of proceeding. Any other value goes
        // on to finishWithStore.
        if (storeList.isAppointment == 0)
        {
            DialogFactory.showMessageDialog("店铺已打烊", activity);
        } else
        {
            activity.finishWithStore(storeList);
        }

    }

    final MaintenanceAddActivity activity;
}
