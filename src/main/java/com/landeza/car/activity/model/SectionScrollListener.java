/*
 * Scrolls the CarTypeActivity list to the first row of the letter picked on the index bar, using
 * the adapter's section lookup. It does nothing before the adapter exists or when the letter has
 * no rows (position -1).
 */
package com.landeza.car.activity.model;

import com.landeza.car.activity.login.car_adapter.OnLetterSelectListener;

class SectionScrollListener implements OnLetterSelectListener {
    final CarTypeActivity activity;

    SectionScrollListener(CarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String s) {
        if (activity.adapter == null) {
            return;
        }
        char c = s.charAt(0);
        int position = activity.adapter.getPositionForSection(c);
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
