/*
 * Single-method listener whose submit receives two strings at once.
 */
package com.landeza.car.callback;

public interface StringPairCallback {
    void submit(String s1, String s2);
}
