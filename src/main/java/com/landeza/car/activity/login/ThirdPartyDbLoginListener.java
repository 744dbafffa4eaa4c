/*
 * Receives the result of a ShareSDK platform action and passes the user's identity to
 * LoginActivity under type "4". On success the id, name and image url are read from the callback
 * map, and on error they are read from the platform's PlatformDb. In both cases the data becomes
 * activity.thirdData. A non-empty id then goes to handleThirdPartyResult with no platform, and an
 * empty id posts message 0 to the handler.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.landeza.car.entitys.ThirdData;
import com.landeza.car.util.Logger;

import java.util.HashMap;

class ThirdPartyDbLoginListener implements PlatformActionListener
{

    final LoginActivity activity;

    ThirdPartyDbLoginListener( LoginActivity loginactivity )
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void onCancel( Platform platform, int action )
    {
        Logger.logInfo( "HttpReqeust", (new StringBuilder("onCancel")).append( action ).toString() );
    }

    @Override
    public void onComplete( Platform platform, int action, HashMap<String, Object> hashmap )
    {
        // HashMap.get returns null for an absent key, so a result missing "id", "name" or
        // "profile_image_url" throws NullPointerException here.
        String userId = hashmap.get("id").toString();
        String userName = hashmap.get("name").toString();
        String userLogo = hashmap.get("profile_image_url").toString();

        activity.thirdData = new ThirdData(userName, userId, userLogo, "4");
        if (!TextUtils.isEmpty(userId))
            activity.handleThirdPartyResult("4", userId, null);
        else
            activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onError( Platform platform, int action, Throwable throwable )
    {
        // On error the locally stored PlatformDb values are used, so a stored non-empty id still
        // lets login go ahead.
        Logger.logInfo( "LoginActivity", (new StringBuilder("onError")).append( action ).toString() );
        PlatformDb db = platform.getDb();
        String userId = db.getUserId();
        String userName = db.getUserName();
        String userLogo = db.getUserIcon();

        activity.thirdData = new ThirdData(userName, userId, userLogo, "4");
        if (!TextUtils.isEmpty(userId))
            activity.handleThirdPartyResult("4", userId, null);
        else
            activity.handler.sendEmptyMessage(0);
    }

}
