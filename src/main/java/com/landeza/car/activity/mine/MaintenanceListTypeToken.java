/*
 * TypeToken subclass that captures List<MineMaintenan> for Gson in MaintenanceLoadCallback; owner
 * is only stored.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.entitys.MineMaintenan;

import java.util.List;

class MaintenanceListTypeToken extends com.google.gson.reflect.TypeToken<List<MineMaintenan>> {
    final MaintenanceLoadCallback owner;

    MaintenanceListTypeToken(MaintenanceLoadCallback maintenanceloadcallback) {
        owner = maintenanceloadcallback;
    }
}
