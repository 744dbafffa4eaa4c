package com.landeza.car.activity.car;

import com.landeza.car.callback.StringListCallback;
import com.landeza.car.network.Placeholder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PhotoPathCallback implements StringListCallback {
    final RecordMaintainceActivity activity;

    PhotoPathCallback(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListSelected(List<String> paths) {

        Map<String, List<String>> paths2 = new HashMap<String, List<String>>();

        Placeholder[] serverImages = new Placeholder[paths.size()];

        List<String> serverPaths = new ArrayList<String>();
        // pathList is recreated on each call, so earlier selections are dropped. Its size is later
        // compared with the uploaded URL count.
        activity.pathList = new ArrayList<String>();
        for (int i = 0; i < paths.size(); i++) {

            if (paths.get(i).contains("http://")) {
                serverPaths.add(paths.get(i));
            } else {
                // 从本地相册过来的
                activity.pathList.add(paths.get(i));
            }
        }
        // 进行图片上传
        if (activity.pathList.size() > 0) {
            activity.timerHandler.sendEmptyMessage(3);
        } else {
            activity.canSubmit = true;
        }
    }
}
