package com.landeza.car.activity.car;

import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class SaveSuccessCallback implements TextSelectCallback {
    final SaveRecordCallback callback;

    SaveSuccessCallback(SaveRecordCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs after the car list refresh and stores it through CommonUtils.saveToPrefs.
     */
    @Override
    public void onTextSelected(String response) {
        CommonUtils.saveToPrefs(App.getContext());
    }

    /**
     * A failed refresh is ignored.
     */
    @Override
    public void onIndexedTextSelected(int position, String response) {
    }
}
