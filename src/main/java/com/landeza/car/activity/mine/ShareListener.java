/*
 * Third-party login listener for the account security screen, built on the ShareSDK platform
 * callbacks. Every outcome first sends message 2 to the activity's handler. Completion and error
 * then read the user id, name and icon from the platform database and send them, with type "2", as
 * message 1, while cancel sends nothing further.
 */
package com.landeza.car.activity.mine;

import android.os.Bundle;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.landeza.car.util.Logger;

import java.util.HashMap;

class ShareListener implements PlatformActionListener {

    final AccountSafeActivity activity;

    ShareListener(AccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // All UI work goes through the activity's handler, so it runs on that handler's thread
        // whichever thread calls back.
        Logger.logHttp("thread onComplete == " + Thread.currentThread().getId());
        activity.handler.sendEmptyMessage(2);
        Logger.logInfo("HttpReqeust", "onComplete：：：");
        PlatformDb platDB = platform.getDb();
        // 通过DB获取各种数据
        String id = platDB.getUserId();
        String name = platDB.getUserName();
        String img = platDB.getUserIcon();
        Logger.logHttp("ID: " + id + ";\n用户名： " + name + ";\n用户头像地址：" + img);
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putString("type", "2");
        data.putString("uid", id);
        data.putString("img", img);
        data.putString("name", name);
        msg.setData(data);
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Logger.logHttp("thread onError == " + Thread.currentThread().getId());
        activity.handler.sendEmptyMessage(2);
        Logger.logInfo("HttpReqeust", "onError：：：");
        PlatformDb platDB = platform.getDb();
        // 通过DB获取各种数据
        String id = platDB.getUserId();
        String name = platDB.getUserName();
        String img = platDB.getUserIcon();
        Logger.logHttp("ID: " + id + ";\n用户名： " + name + ";\n用户头像地址：" + img);
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putString("type", "2");
        data.putString("uid", id);
        data.putString("img", img);
        data.putString("name", name);
        msg.setData(data);
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancel only sends message 2, with no user data.
        Logger.logHttp("thread onCancel == " + Thread.currentThread().getId());
        activity.handler.sendEmptyMessage(2);
        Logger.logHttp("onCancel");
    }
}
