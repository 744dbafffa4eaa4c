/*
 * Reports a selected int index through a single-method listener.
 */
package com.landeza.car.callback;

public interface IndexCallback {
    void onIndexSelected(int index);
}
