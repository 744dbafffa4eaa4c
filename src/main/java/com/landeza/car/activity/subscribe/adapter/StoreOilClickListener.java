/*
 * Handles a tap on one material item of SubscribeSelectStroeOilAdapter and keeps the choice for
 * the adapter's partId in the static FromMainSelectStoreActivity.materielIdMap. It restyles the
 * tapped row's background and check image at once, then calls the adapter's callback if one is set
 * and redraws the whole list.
 */
package com.landeza.car.activity.subscribe.adapter;

import android.text.TextUtils;
import android.view.View;

import com.landeza.car.R;
import com.landeza.car.activity.subscribe.FromMainSelectStoreActivity;
import com.landeza.car.entitys.MaterielList;

class StoreOilClickListener implements View.OnClickListener {
    final StoreOilViewHolder holder;
    final MaterielList materielItem;
    final SubscribeSelectStroeOilAdapter adapter;

    StoreOilClickListener(SubscribeSelectStroeOilAdapter subscribeSelectStroeOilAdapter, MaterielList list, StoreOilViewHolder storeOilViewHolder) {
        adapter = subscribeSelectStroeOilAdapter;
        materielItem = list;
        holder = storeOilViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The default item, while it is the chosen one, is deselected: isDefault 1 is cleared to 0
        // and its choice removed. The other branch records the item as selectedMateriel
        // and leaves isDefault unchanged.
        if (materielItem.isDefault == 1 && TextUtils.equals(FromMainSelectStoreActivity.materielIdMap.get(adapter.partId), materielItem.materielId)) {
            holder.selectLayout.setBackgroundResource(R.drawable.select_layout_bg);
            holder.checkImage.setImageResource(R.mipmap.icon_unselected_oil);
            FromMainSelectStoreActivity.materielIdMap.remove(adapter.partId);
            materielItem.isDefault = 0;
        } else {
            holder.selectLayout.setBackgroundResource(R.drawable.selected_layout_bg);
            holder.checkImage.setImageResource(R.mipmap.icon_selected_oil);
            adapter.selectedMateriel = materielItem;
            // put replaces any earlier choice for this partId, so one material is kept per part.
            // Tapping an already chosen non-default item again takes this branch and leaves it
            // chosen.
            FromMainSelectStoreActivity.materielIdMap.put(adapter.partId, adapter.selectedMateriel.materielId);
        }
        if (adapter.callback != null) {
            adapter.callback.onClick2();
        }
        adapter.notifyDataSetChanged();
    }
}
