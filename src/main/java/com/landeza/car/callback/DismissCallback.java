/*
 * Single-method listener for a dismiss event, so a lambda can implement it.
 */
package com.landeza.car.callback;

public interface DismissCallback {
    void dismiss();
}
