/*
 * Callback contract with one no-argument method, onComplete, for signalling finished work.
 */
package com.landeza.car.activity.group.adapter;

public interface SimpleCallback {
    void onComplete();
}
