/*
 * On confirm, restarts the search from page 0 by calling searchPois directly instead of
 * loadCityThenSearch. Cancel does nothing.
 */
package com.landeza.car.activity.model;

import com.landeza.car.callback.ConfirmCancelCallback;

class SearchLoadListener implements ConfirmCancelCallback {
    final SearchAddPopup activity;

    SearchLoadListener(SearchAddPopup activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.pageIndex = 0;
        activity.searchPois();
    }

    @Override
    public void onCancel() {

    }
}
