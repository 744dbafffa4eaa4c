/*
 * Reacts to a tap in the picker's brand list by making the tapped entry the selected parent and
 * highlighting it. It then posts message 1 so the popup's handler shows that parent's children,
 * with the child remembered for that parent, if any, preselected.
 */
package com.landeza.car.activity.question;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.AllRaiders;

import java.util.List;

class RaidersBrandClickListener implements AdapterView.OnItemClickListener {
    final RaidersPickerPopup popup;
    final Context context;
    final List list;

    RaidersBrandClickListener(RaidersPickerPopup popup, Context context, List list) {
        this.popup = popup;
        this.context = context;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.findViewById(R.id.title).setBackgroundColor(context.getResources().getColor(R.color.item_selected_bg));
        popup.selectedRaiders = (AllRaiders) popup.brandAdapter.getItem(position);
        popup.brandAdapter.updateItems(list, popup.selectedRaiders.name);

        popup.childItems = popup.selectedRaiders.childrens;
        // Reset first so a parent with no remembered child shows none selected; selectedNames is
        // seeded in the popup constructor with the default parent's child.
        popup.selectedName = "";
        if (popup.selectedNames.containsKey(popup.selectedRaiders.id)) {
            popup.selectedName = popup.selectedNames.get(popup.selectedRaiders.id);
        }

        NetUtils.logPoint("233-3");
        popup.handler.sendEmptyMessage(1);
    }
}
