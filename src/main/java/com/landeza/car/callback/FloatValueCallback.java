/*
 * Passes a changed float value to a single-method listener that a lambda can implement.
 */
package com.landeza.car.callback;

public interface FloatValueCallback {
    void onFloatChanged(float value);
}
