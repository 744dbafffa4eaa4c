/*
 * Turns a JSON response into an Instance with Gson, stores it on the fragment as insuranceData and
 * then calls populateLists.
 */
package com.landeza.car.activity.menu.fragment;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Instance;

class BaoxianInstanceCallback implements TextSelectCallback {
    final BaoxianFragment fragment;

    BaoxianInstanceCallback(BaoxianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextSelected(String text) {
        Gson gson = new Gson();
        fragment.insuranceData = gson.fromJson(text, Instance.class);
        // The assignment above comes first so populateLists works on the new data; the indexed
        // callback below ignores its input.
        fragment.populateLists();
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
