/*
 * Toggles the select-all row of the repair item list. partPriceMap holds each selected project
 * under its id, with an "all" key mapped to null marking that all are selected. A click either
 * removes "all" and every project id, or adds every project and "all". The handler then redraws
 * the rows with message 5 and recolors the submit button with message 7.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.RepairProjectListBean;
import com.landeza.car.util.NetUtils;

// 点击全部
class RepairAllToggleListener implements View.OnClickListener {
    final RepairHandler owner;

    RepairAllToggleListener(RepairHandler param) {
        this.owner = param;
    }

    @Override
    public void onClick(View view) {
        ImageView iconView = (ImageView) view.findViewById(R.id.repair_label_icon);
        TextView labelText = (TextView) view.findViewById(R.id.repair_label_text);
        // The presence of "all", not the number of entries, decides which way the toggle goes.
        if (this.owner.activity.partPriceMap.containsKey("all")) {
            iconView.setImageResource(R.mipmap.bespeak_repair_select);
            labelText.setTextColor(this.owner.activity.getResources().getColor(R.color.text_normal_dark));
            this.owner.activity.partPriceMap.remove("all");
            for (RepairProjectListBean temp : this.owner.activity.repairProject.repairProjecList) {
                if (this.owner.activity.partPriceMap.containsKey(temp.id)) {
                    this.owner.activity.partPriceMap.remove(temp.id);
                }
            }

            this.owner.activity.handler.sendEmptyMessage(5);
            NetUtils.logPoint("238-4");
        } else {
            iconView.setImageResource(R.mipmap.unselect_icon);
            labelText.setTextColor(this.owner.activity.getResources().getColor(R.color.text_light_gray));
            for (RepairProjectListBean temp : this.owner.activity.repairProject.repairProjecList) {
                this.owner.activity.partPriceMap.put(temp.id, temp);
            }

            // "all" maps to null, so any code reading values from partPriceMap must skip that key.
            this.owner.activity.partPriceMap.put("all", null);
            this.owner.activity.handler.sendEmptyMessage(5);
            NetUtils.logPoint("238-3");
        }

        // Message 7 is sent after message 5 on both branches, so the button reflects the new map
        // size.
        this.owner.activity.handler.sendEmptyMessage(7);
    }
}
