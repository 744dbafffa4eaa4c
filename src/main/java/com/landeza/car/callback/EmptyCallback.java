package com.landeza.car.callback;

/**
 * 空回调
 */
public interface EmptyCallback {
}
