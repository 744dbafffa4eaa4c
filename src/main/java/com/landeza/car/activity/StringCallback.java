/*
 * Callback that passes a single chosen string to its listener.
 */
package com.landeza.car.activity;

public interface StringCallback {
	void onSelected(String value);
}
