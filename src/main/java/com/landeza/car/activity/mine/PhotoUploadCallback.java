package com.landeza.car.activity.mine;

import com.landeza.car.callback.StringListCallback;
import com.landeza.car.network.Placeholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PhotoUploadCallback implements StringListCallback {

    final NewMasterEvaluateActivity activity;

    PhotoUploadCallback(NewMasterEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListSelected(List<String> urls) {
        final Map<String, Placeholder> placeholders = new HashMap<>();
        final Placeholder[] placeholderArray = new Placeholder[urls.size()];
        List<String> existingUrls = new ArrayList<>();
        // A fresh list replaces the previous one, so earlier pending entries are dropped.
        activity.uploadedUrls = new ArrayList<>();
        // entries that are not http urls are local files that still have to be uploaded
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i).contains("http://") || urls.get(i).contains("https://")) {
                existingUrls.add(urls.get(i));
            } else {
                activity.uploadedUrls.add(urls.get(i));
            }
        }
        if (activity.uploadedUrls.size() > 0) {
            activity.photoHandler.sendEmptyMessage(3);
        } else {
            activity.canSubmit = true;
        }
    }
}
