/*
 * Two-method listener with separate start and stop events.
 */
package com.landeza.car.callback;

public interface StartStopCallback {
    void onStart();
    void onStop();
}
