/*
 * Reports a selection as a pair: an AllRaiders group passed alongside a KeyValue.
 */
package com.landeza.car.callback;

import com.landeza.car.entitys.AllRaiders;
import com.landeza.car.entitys.KeyValue;

public interface RaidersKeyValueCallback {
    void onRaidersKeyValueSelected(AllRaiders allRaiders, KeyValue keyValue);
}
