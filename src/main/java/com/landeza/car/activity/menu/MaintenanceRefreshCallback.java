/*
 * Callback for the member car refresh started after a successful maintenance save. On a text
 * result it sends the refresh broadcasts using the application context; indexed results are
 * ignored.
 */
package com.landeza.car.activity.menu;

import com.landeza.car.app.App;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.callback.TextSelectCallback;

class MaintenanceRefreshCallback implements TextSelectCallback {

    final MaintenanceSaveCallback parent;

    MaintenanceRefreshCallback(MaintenanceSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTextSelected(String result) {
        CommonUtils.sendRefreshBroadcasts(App.getAppContext());
    }

    @Override
    public void onIndexedTextSelected(int position, String result) {

    }
}
