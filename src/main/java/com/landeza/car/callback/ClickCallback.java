/*
 * One-method listener for a click; its single abstract method lets a lambda implement it.
 */
package com.landeza.car.callback;

public interface ClickCallback {
    void onClick2();
}
