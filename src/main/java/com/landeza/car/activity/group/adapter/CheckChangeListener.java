/*
 * Keeps the shared static selectedParts map on TroubleProjectActivity in step with one
 * trouble-project row's checkbox, and recolors that row's name. It looks the item up by the
 * position captured when the row was bound, so the adapter's items list must still hold that
 * position when the box toggles.
 */
package com.landeza.car.activity.group.adapter;

import android.widget.CompoundButton;

import com.landeza.car.R;
import com.landeza.car.activity.group.TroubleProjectActivity;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.util.NetUtils;

    class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        final TroubleProjectAdapter adapter;
        final int position;
        final CheckItemHolder holder;

        CheckChangeListener(TroubleProjectAdapter adapter, int position, CheckItemHolder holder) {

            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // The position is read when the box toggles, not when the listener was created, so the
            // item is whatever sits at that index now.
            KeyValue kv = adapter.items.get(position);
            if (isChecked) {
                NetUtils.logPoint("122-3");
                // Keyed by item id, so selecting the same id again only overwrites its name and
                // never adds a second entry.
                TroubleProjectActivity.selectedParts.put(kv.id, kv.name);
                holder.nameText.setTextColor(adapter.context.getResources().getColor(
                        R.color.text_name));
            } else {
                holder.nameText.setTextColor(adapter.context.getResources().getColor(
                        R.color.text_info));
                // Unchecking an id that was never stored leaves the map untouched.
                if (TroubleProjectActivity.selectedParts.containsKey(kv.id))
                    TroubleProjectActivity.selectedParts.remove(kv.id);
            }
        }

    }
