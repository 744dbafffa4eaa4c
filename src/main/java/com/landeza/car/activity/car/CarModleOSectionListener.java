package com.landeza.car.activity.car;

import com.landeza.car.activity.login.car_adapter.OnLetterSelectListener;

class CarModleOSectionListener implements OnLetterSelectListener {
    final CarModleOActivity activity;

    CarModleOSectionListener(CarModleOActivity carmodleoactivity) {
        activity = carmodleoactivity;
    }

    @Override
    public void onSelect(String s) {
        // Only the first character is used. A result of -1 means no section for that letter, so
        // the list does not scroll.
        if (activity.brandAdapter == null)
            return;
        int i = activity.brandAdapter.getPositionForSection(s.charAt(0));
        if (i != -1)
            activity.brandListView.setSelection(i);
    }
}
