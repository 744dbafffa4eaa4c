package com.landeza.car.activity.car;

import com.landeza.car.activity.login.car_adapter.OnLetterSelectListener;

class SectionIndexListener implements OnLetterSelectListener {
    final CarModleActivity activity;

    SectionIndexListener(CarModleActivity carmodleactivity) {
        activity = carmodleactivity;
    }

    @Override
    public void onSelect(String s) {
        int i;
        // Only the first character is used. A result of -1 means no section for that letter, so
        // the list does not scroll.
        if (activity.brandAdapter == null)
            return;
        i = activity.brandAdapter.getPositionForSection(s.charAt(0));
        if (i != -1)
            activity.brandListView.setSelection(i);
    }
}
