/*
 * Reports selected text either alone or together with its int index.
 */
package com.landeza.car.callback;

public interface TextSelectCallback {
    void onTextSelected(String text);
    void onIndexedTextSelected(int index, String text);
}
