/*
 * Toggles one repair item row in the project list. It keeps partPriceMap and the "all" marker
 * consistent with the items and asks the handler to redraw the select-all row when the marker
 * changes. It then always asks the handler to recolor the submit button with message 7.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.RepairProjectListBean;
import com.landeza.car.util.NetUtils;

// 点击正常的其他项
class RepairItemToggleListener implements View.OnClickListener {
    final RepairHandler owner;

    RepairItemToggleListener(RepairHandler param) {
        this.owner = param;
    }

    @Override
    public void onClick(View view) {
        // RepairHandler sets this tag when it builds the row. With a null tag, only message 7 is
        // sent.
        RepairProjectListBean itemBean = (RepairProjectListBean) view.getTag();
        TextView labelText = (TextView) view.findViewById(R.id.repair_label_text);
        if (itemBean != null) {
            if (this.owner.activity.partPriceMap.containsKey(itemBean.id)) {
                ((ImageView) view.findViewById(R.id.repair_label_icon)).setImageResource(R.mipmap.unselect_icon);
                this.owner.activity.partPriceMap.remove(itemBean.id);
                labelText.setTextColor(this.owner.activity.getResources().getColor(R.color.text_normal_gray));
                // Deselecting any item also clears select-all. Message 5 then redraws every row so
                // that the "全部" row shows as unselected.
                if(this.owner.activity.partPriceMap.containsKey("all")) {
                    this.owner.activity.partPriceMap.remove("all");
                    this.owner.activity.handler.sendEmptyMessage(5);
                }
                NetUtils.logPoint("238-4");
            }
            else {
                ((ImageView) view.findViewById(R.id.repair_label_icon)).setImageResource(R.mipmap.bespeak_repair_select);
                labelText.setTextColor(this.owner.activity.getResources().getColor(R.color.text_normal_dark));
                this.owner.activity.partPriceMap.put(itemBean.id, itemBean);
                // Example: with three projects, two already selected, picking the third makes the
                // size 3 ≥ 3, so "all" is added (size 4) and the rows are redrawn. The containsKey
                // check keeps the marker from being added twice.
                if(this.owner.activity.partPriceMap.size() >= this.owner.activity.repairProject.repairProjecList.size() && !this.owner.activity.partPriceMap.containsKey("all")) {
                    this.owner.activity.partPriceMap.put("all", null);
                    this.owner.activity.handler.sendEmptyMessage(5);
                }

                NetUtils.logPoint("238-3");
            }
        }

        // Sent even when no item was toggled, so the submit button always matches the current map
        // size.
        this.owner.activity.handler.sendEmptyMessage(7);
    }
}
