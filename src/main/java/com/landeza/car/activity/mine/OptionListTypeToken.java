/*
 * TypeToken subclass that captures List<MaintenanceOption> for Gson in OptionsListCallback; owner
 * is only stored.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.entitys.MaintenanceOption;

import java.util.List;

class OptionListTypeToken extends com.google.gson.reflect.TypeToken<List<MaintenanceOption>> {
    final OptionsListCallback owner;

    OptionListTypeToken(OptionsListCallback optionslistcallback) {
        owner = optionslistcallback;
    }
}
