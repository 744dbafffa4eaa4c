/*
 * Reports a chosen int count, or a cancellation, through two separate methods.
 */
package com.landeza.car.callback;

public interface ItemCountCallback {
    void select(int count);
    void cancel();
}
