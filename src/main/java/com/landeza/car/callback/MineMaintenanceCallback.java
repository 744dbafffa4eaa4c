/*
 * Single-method listener that receives the selected MineMaintenan entity.
 */
package com.landeza.car.callback;

import com.landeza.car.entitys.MineMaintenan;

public interface MineMaintenanceCallback {
    void onMaintenanceSelected(MineMaintenan mineMaintenan);
}
