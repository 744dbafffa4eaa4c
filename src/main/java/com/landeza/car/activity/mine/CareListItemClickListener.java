/*
 * Item listener for the care list. It takes the adapter item at the tapped position, casts it to
 * CareList and opens the detail page for that item's id.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CareList;

class CareListItemClickListener implements AdapterView.OnItemClickListener {
    final CareActivity activity;

    CareListItemClickListener(CareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        CareList item = (CareList) activity.careAdapter.getItem(position);
        activity.openDetailPage(item.id);
    }
}
