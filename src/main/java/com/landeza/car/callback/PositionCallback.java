/*
 * Two int-position events: one for a selection and one for a change of the current position.
 */
package com.landeza.car.callback;

public interface PositionCallback {
    void onPositionSelected(int position);
    void onPositionChanged(int currentPosition);
}
