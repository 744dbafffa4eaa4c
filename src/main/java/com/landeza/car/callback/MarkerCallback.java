/*
 * Declares no methods, so any class can implement it without adding code.
 */
package com.landeza.car.callback;

public interface MarkerCallback {
}
