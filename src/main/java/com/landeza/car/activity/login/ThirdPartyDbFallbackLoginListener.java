/*
 * Receives the result of a ShareSDK platform authorization and hands the user's identity to
 * LoginActivity under type "2". Success and error take the same path. The id, name and icon are
 * read from the platform's local PlatformDb and stored as activity.thirdData. A non-empty id then
 * goes on to handleThirdPartyResult with no platform, while an empty id posts message 0 to the
 * activity's handler. Cancel only logs.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.landeza.car.entitys.ThirdData;
import com.landeza.car.util.Logger;

import java.util.HashMap;

class ThirdPartyDbFallbackLoginListener implements PlatformActionListener
{

    final LoginActivity activity;

    ThirdPartyDbFallbackLoginListener( LoginActivity loginactivity )
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void onCancel( Platform platform, int i )
    {
        Logger.logInfo( "HttpReqeust", "onError\uff1a\uff1a\uff1a" );
    }

    @Override
    public void onComplete( Platform platform, int i, HashMap<String, Object> hashmap )
    {
        Logger.logInfo( "HttpReqeust", "onComplete\uff1a\uff1a\uff1a" );
        // Identity comes from the PlatformDb, and the callback's hashmap is not read at all.
        PlatformDb db = platform.getDb();
        String userId = db.getUserId();
        String userName = db.getUserName();
        String userLogo = db.getUserIcon();

        // thirdData is set before the branch, so it is replaced even when the id is empty and
        // message 0 is sent.
        activity.thirdData = new ThirdData(userName, userId, userLogo, "2");
        if (!TextUtils.isEmpty(userId))
            activity.handleThirdPartyResult("2", userId, null);
        else
            activity.handler.sendEmptyMessage(0);
    }

    /**
     * An error still lets login proceed whenever the PlatformDb holds a non-empty user id.
     */
    @Override
    public void onError( Platform platform, int i, Throwable throwable )
    {
        Logger.logInfo( "HttpReqeust", "onError\uff1a\uff1a\uff1a" );
        PlatformDb db = platform.getDb();
        String userId = db.getUserId();
        String userName = db.getUserName();
        String userLogo = db.getUserIcon();

        activity.thirdData = new ThirdData(userName, userId, userLogo, "2");
        if (!TextUtils.isEmpty(userId))
            activity.handleThirdPartyResult("2", userId, null);
        else
            activity.handler.sendEmptyMessage(0);
    }

}
