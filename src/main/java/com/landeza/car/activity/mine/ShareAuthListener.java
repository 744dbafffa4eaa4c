/*
 * Receives the result of a platform authorization for AccountSafeActivity and reports it through
 * the activity's handler. Every callback first sends code 2. Completion and error then both send
 * code 1 with a Bundle of type "3", uid, img and name, taken from the result map on completion and
 * from the platform's PlatformDb on error, while cancel sends only code 2.
 */
package com.landeza.car.activity.mine;

import android.os.Bundle;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.landeza.car.util.Logger;

import java.util.HashMap;

class ShareAuthListener implements PlatformActionListener {

    final AccountSafeActivity activity;

    ShareAuthListener(AccountSafeActivity accountSafeActivity) {
        this.activity = accountSafeActivity;
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        activity.handler.sendEmptyMessage(2);

        // Each value is read from the result map by key and converted with toString, so the map
        // must hold id, name, description and profile_image_url.
        String id = res.get("id").toString();
        String name = res.get("name").toString();
        String description = res.get("description").toString();
        String img = res.get("profile_image_url").toString();
        // The joined text is only logged, and description does not go into the Bundle.
        String resp = "ID: " + id + ";\n用户名： " + name + ";\n描述：" + description
                + ";\n用户头像地址：" + img;
        Logger.logInfo("HttpReqeust", "onComplete：：：" + resp);
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("type", "3");
        bundle.putString("uid", id);
        bundle.putString("img", img);
        bundle.putString("name", name);
        msg.setData(bundle);
        msg.what = 1;
        activity.handler.sendMessage(msg);

    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        activity.handler.sendEmptyMessage(2);
        PlatformDb mDb = platform.getDb();
        String id = mDb.getUserId();
        String name = mDb.getUserName();
        String img = mDb.getUserIcon();
        String resp = "ID: " + id + ";\n用户名： " + name + ";\n用户头像地址：" + img;
        Logger.logInfo("HttpReqeust", "onError：：：" + resp);
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("type", "3");
        bundle.putString("uid", id);
        bundle.putString("img", img);
        bundle.putString("name", name);
        msg.setData(bundle);
        msg.what = 1;
        activity.handler.sendMessage(msg);

    }

    @Override
    public void onCancel(Platform platform, int action) {
        activity.handler.sendEmptyMessage(2);
    }
}
