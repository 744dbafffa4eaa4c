/*
 * Reports edited text, with a separate method for clearing it.
 */
package com.landeza.car.callback;

public interface TextChangeCallback {
    void onTextChanged(String text);
    void onClear();
}
