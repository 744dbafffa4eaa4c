/*
 * Opens the tapped expired reservation by casting the adapter's item at the tapped position to
 * ReservationInfo and passing it to the fragment's openDetail.
 */
package com.landeza.car.activity.mine.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.ReservationInfo;

class ExpiredItemClickListener implements AdapterView.OnItemClickListener {
    final ExpiredFragment fragment;

    ExpiredItemClickListener(ExpiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReservationInfo info = (ReservationInfo) this.fragment.adapter.getItem(position);
        this.fragment.openDetail(info);
    }
}
