/*
 * Callback that parses a text result as JSON into an Instance with Gson and stores it as the
 * activity's options. Indexed results are ignored.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Instance;

class InsuranceInstanceCallback implements TextSelectCallback {

    final InsuranceActivity activity;

    InsuranceInstanceCallback(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String result) {
        Gson json = new Gson();
        activity.options = json.fromJson(result, Instance.class);
        // Runs after the assignment, so the names come from the newly parsed options.
        activity.fillOptionNames();
    }

    @Override
    public void onIndexedTextSelected(int position, String result) {

    }
}
