/*
 * Reports a selected int value through a single-method listener.
 */
package com.landeza.car.callback;

public interface IntValueCallback {
    void onIntValueSelected(int value);
}
