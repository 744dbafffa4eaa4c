/*
 * Follows the same flow as the other ShareSDK listeners, under type "3". On success, id, name and
 * profile_image_url come from the callback map, and on error they come from the PlatformDb. The
 * result is stored as activity.thirdData, and a non-empty id calls handleThirdPartyResult. Unlike
 * the other two listeners, this one passes the Platform object on instead of null.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.landeza.car.entitys.ThirdData;
import com.landeza.car.util.Logger;

import java.util.HashMap;

class ThirdPartyMapLoginListener implements PlatformActionListener
{

    final LoginActivity activity;

    ThirdPartyMapLoginListener( LoginActivity loginactivity )
    {
        super();
        activity = loginactivity;
    }

    /**
     * Cancel does nothing: it neither logs nor sends a handler message.
     */
    @Override
    public void onCancel( Platform platform, int action )
    {
    }

    @Override
    public void onComplete( Platform platform, int action, HashMap<String, Object> hashmap )
    {
        // A missing key yields null, and the toString call then throws NullPointerException.
        String userId = hashmap.get("id").toString();
        String userName = hashmap.get("name").toString();
        String userLogo = hashmap.get("profile_image_url").toString();

        activity.thirdData = new ThirdData(userName, userId, userLogo, "3");
        if (!TextUtils.isEmpty(userId))
            activity.handleThirdPartyResult("3", userId, platform);
        else
            activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onError( Platform platform, int action, Throwable throwable )
    {
        Logger.logInfo( "HttpReqeust", (new StringBuilder("onError")).append( action ).toString() );
        PlatformDb db = platform.getDb();
        String userId = db.getUserId();
        String userName = db.getUserName();
        String userLogo = db.getUserIcon();

        // Errors still lead into login when the PlatformDb holds a non-empty user id.
        activity.thirdData = new ThirdData(userName, userId, userLogo, "3");
        if (!TextUtils.isEmpty(userId))
            activity.handleThirdPartyResult("3", userId, platform);
        else
            activity.handler.sendEmptyMessage(0);
    }

}
