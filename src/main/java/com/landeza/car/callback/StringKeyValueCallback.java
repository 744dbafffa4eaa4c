/*
 * Reports a chosen KeyValue together with a title string.
 */
package com.landeza.car.callback;

import com.landeza.car.entitys.KeyValue;

public interface StringKeyValueCallback {
    void onKeyValueChosen(String title, KeyValue keyValue);
}
