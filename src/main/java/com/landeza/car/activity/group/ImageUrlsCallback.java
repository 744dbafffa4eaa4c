package com.landeza.car.activity.group;

import com.landeza.car.callback.StringListCallback;
import com.landeza.car.network.Placeholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ImageUrlsCallback implements StringListCallback{

    final AskAddTagsActivity askAddTagsActivity;

    ImageUrlsCallback(AskAddTagsActivity activity) {
        this.askAddTagsActivity = activity;
    }

    @Override
    public void onListSelected(List<String> result) {

        new HashMap<>();
        Placeholder[] placeHolders = new Placeholder[result.size()];
        List<String> netImagesPaths = new ArrayList<String>();
        // uploadedUrls is replaced on each call, so paths from an earlier pick are dropped;
        // AskTagsResultHandler later compares against its size to know when every upload is done.
        askAddTagsActivity.uploadedUrls = new ArrayList<String>();
        // Remote images are kept apart; only local paths go to the upload
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).contains("http://")) {
                netImagesPaths.add(result.get(i));
            }
            else {
                askAddTagsActivity.uploadedUrls.add(result.get(i));
            }
        }
        if (askAddTagsActivity.uploadedUrls.size() > 0) {
            askAddTagsActivity.tagsHandler.sendEmptyMessage(3);
        }
        else {
            askAddTagsActivity.canSubmit = true;
        }
    }
}
