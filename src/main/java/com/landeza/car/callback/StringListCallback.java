/*
 * Single-method listener that receives a list of strings as one selection.
 */
package com.landeza.car.callback;

import java.util.List;

public interface StringListCallback {
    void onListSelected(List<String> list);
}
