/*
 * Handles taps on MasterActivity's master list. Adapter positions map directly to MasterInfo
 * items, and each tap is recorded under its own log point before the homepage opens.
 */
package com.landeza.car.activity.model;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.MasterInfo;
import com.landeza.car.util.NetUtils;

class MasterItemClickListener implements AdapterView.OnItemClickListener
{
    MasterItemClickListener(MasterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Logs the tap, then passes the adapter item at that position to openMasterHomepage.
        NetUtils.logPoint("116-2");
        MasterInfo masterInfo = (MasterInfo) activity.masterAdapter.getItem(position);
        activity.openMasterHomepage(masterInfo);
    }

    final MasterActivity activity;
}
