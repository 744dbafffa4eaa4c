/*
 * Parses the insurance phone reply into InsuranceCellphone on the activity and always sends
 * message 0, which leaves the handler to decide what to show.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.InsuranceCellphone;

/**
 * InsuranceActivity callback
 * 
 */
class InsuranceCallback implements TextSelectCallback {

    final InsuranceActivity activity;

    InsuranceCallback(InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {

        Gson gson = new Gson();
        try {
            activity.insuranceCellphone = gson.fromJson(text, InsuranceCellphone.class);
        } catch (JsonParseException e) {
            // A malformed reply clears the field, and the handler treats that as having no phone
            // and hides the call views.
            activity.insuranceCellphone = null;
        }
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {}

}
