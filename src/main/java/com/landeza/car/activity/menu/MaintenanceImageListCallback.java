package com.landeza.car.activity.menu;

import com.landeza.car.callback.StringListCallback;
import com.landeza.car.network.Placeholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MaintenanceImageListCallback implements StringListCallback {

    final MaintenanceActivity activity;

    MaintenanceImageListCallback(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListSelected(List<String> resultList) {
        HashMap<String, String> map = new HashMap<>();
        Placeholder[] ps = new Placeholder[resultList.size()];
        List<String> oldUrls = new ArrayList<>();
        // Replaced on each call, so paths from an earlier selection are not uploaded again.
        activity.pathList = new ArrayList<>();
        // remote urls are already uploaded, only local paths need uploading
        for (int i = 0; i < resultList.size(); i++) {
            if (resultList.get(i).contains("http://")) {
                oldUrls.add(resultList.get(i));
            } else {
                activity.pathList.add(resultList.get(i));
            }
        }
        if (activity.pathList.size() > 0) {
            activity.reloadHandler.sendEmptyMessage(3);
        } else {
            activity.canSave = true;
        }
    }
}
