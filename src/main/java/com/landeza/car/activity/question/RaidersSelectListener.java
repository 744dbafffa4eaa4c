/*
 * Applies a picker selection to RaidersItemListActivity. If the part or the phenomenon differs
 * from the current pair, it stores both, restarts paging at zero, updates the filter label and
 * list header, reloads questions and closes the popup. Picking the current pair again does
 * nothing, and the popup stays open.
 */
package com.landeza.car.activity.question;

import android.text.TextUtils;

import com.landeza.car.entitys.AllRaiders;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.callback.RaidersKeyValueCallback;

class RaidersSelectListener implements RaidersKeyValueCallback {
    final RaidersItemListActivity activity;

    RaidersSelectListener(RaidersItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaidersKeyValueSelected(AllRaiders part, KeyValue phenomenon) {
        // activity.selectedPart and selectedPhe must be non-null here, as their ids are read
        // before any check.
        boolean sameSelect = TextUtils.equals(part.id, activity.selectedPart.id)
                && TextUtils.equals(phenomenon.id, activity.selectedPhe.id);

        if (!sameSelect) {
            activity.selectedPart = part;
            activity.selectedPhe = phenomenon;
            activity.pageNumber = 0;

            activity.filterText.setText(activity.selectedPart.name + " " + phenomenon.name);

            // With a member car, its brand is prefixed: brand B, part P and phenomenon X give the
            // display name BPX, with no separators.
            if (activity.memberCar != null) {
                activity.displayName = activity.memberCar.getBrand() + activity.selectedPart.name + phenomenon.name;
                activity.listAdapter.setHeaderText("关于" + activity.displayName + "的问题");
            } else {
                activity.displayName = activity.selectedPart.name + phenomenon.name;
                activity.listAdapter.setHeaderText("关于" + activity.displayName + "的问题");
            }

            activity.loadQuestions();
            activity.popupWindow.dismiss();
        }
    }
}
