/*
 * Stores the maintenance record chosen in MaintenanActivity and, if it is not null, asks the
 * activity to load that record's shop details. A null choice still replaces the stored record.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.MineMaintenanceCallback;
import com.landeza.car.entitys.MineMaintenan;

class MaintenanceSelectedListener implements MineMaintenanceCallback {
    final MaintenanActivity activity;

    MaintenanceSelectedListener(MaintenanActivity maintenanceactivity) {
        activity = maintenanceactivity;
    }

    @Override
    public void onMaintenanceSelected(MineMaintenan minemaintenance) {
        activity.maintenance = minemaintenance;
        if (activity.maintenance != null)
            activity.loadShopDetails();
    }
}
