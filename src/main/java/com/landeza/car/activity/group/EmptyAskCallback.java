/*
 * A TextSelectCallback for AskAddTagsActivity with empty bodies: it keeps the activity reference
 * but ignores both plain and indexed results.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;

class EmptyAskCallback implements TextSelectCallback{

    final AskAddTagsActivity askAddTagsActivity;

    EmptyAskCallback(final AskAddTagsActivity askAddTagsActivity) {
        this.askAddTagsActivity = askAddTagsActivity;
    }

    @Override
    public void onTextSelected(String result) {

    }

    @Override
    public void onIndexedTextSelected(int index, String result) {

    }
}
