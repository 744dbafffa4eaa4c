/*
 * Sets up process-wide services when the app process starts and holds shared state in static
 * fields that any code can read. onCreate configures the image loader, push service and cookie
 * store first. It then records the version, OS and device strings, starts the Testin agent with a
 * channel read from the manifest, passes the context to CrashHelper and creates the shared Gson.
 * The user, car, token and post fields are not set in this class and stay null until assigned
 * elsewhere.
 */
package com.landeza.car.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.PersistentCookieStore;
import com.google.gson.Gson;
import com.landeza.car.R;
import com.testin.agent.TestinAgent;
import com.landeza.car.entitys.CarElseInfo;
import com.landeza.car.entitys.NotifyNews;
import com.landeza.car.entitys.User;
import com.landeza.car.entitys.UserInfo;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    public static User currentUser;
    public static UserInfo userInfo;
    public static UserInfo ownerInfo;
    public static CarElseInfo carElseInfo;
    public static Context appContext;
    public static String versionName;
    public static String osVersion;
    public static String deviceModel;
    public static String defaultText;
    public static String serverUrl = "";
    public static boolean initialized = false;
    public static List<Activity> activityStack = new ArrayList<>();
    public static List<Activity> activityList = new ArrayList<>();
    public static String deviceId = "";
    public static boolean debugMode = false;

    public static PersistentCookieStore sdkClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that ImageLoader.getInstance() is configured before any ImageLoaderHelper
        // display call made by later components.
        ImageLoaderHelper.initImageLoader(this);
        //初始化极光推送
        JPushInterface.init(getApplicationContext());
        // Until this runs, getAppContext returns null, so static callers must not use it before
        // the Application is created.
        appContext = this;
        // The requests' cookie store: the session cookie the server sets is kept here, and the web
        // screens hand it on to their WebView.
        sdkClient = new PersistentCookieStore(this);
        versionName = getResources().getString(R.string.version);
        // For example, API level 23 gives "android-23", and deviceModel joins maker and model with
        // a dash.
        osVersion = "android-" + Build.VERSION.SDK_INT;
        deviceModel = Build.MANUFACTURER + "-" + Build.MODEL;
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // deviceId's empty-string default only holds until this line replaces it with the
        // telephony identifier.
        deviceId = tm.getDeviceId();

        String umengChannel = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Reads the manifest meta-data entry UMENG_CHANNEL; it stays empty if the package
            // lookup throws.
            umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Because this is in finally, the agent is initialized even after a
            // NameNotFoundException, and an empty or missing channel falls back to "xiaobaicar".
            if (!TextUtils.isEmpty(umengChannel)) {
                TestinAgent.init(this, "YOUR_TESTIN_APP_KEY", umengChannel);
            } else {
                TestinAgent.init(this, "YOUR_TESTIN_APP_KEY", "xiaobaicar");
            }
        }

        CrashHelper.getInstance().init(getApplicationContext());

        // Created eagerly here, while getGson also creates one lazily if it is called before
        // onCreate or after gson is set to null.
        gson = new Gson();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Scale and rotation are recomputed on every configuration change, such as rotating the
        // device.
        ScreenAdapter.initScale();
        ScreenAdapter.initRotation();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static NotifyNews notifyNews;
    public static java.util.ArrayList<com.landeza.car.entitys.Posts> watchedPosts;// 我围观的帖子
    public static java.util.ArrayList<com.landeza.car.entitys.Posts> channelPosts;// 频道消息
    public static String token;
    public static String refreshToken;

    /**
     * Returns whatever is held in token; there is no separate question-id field.
     */
    public static String getCurrentQuestionId() {
        return token;
    }

    /**
     * Returns whatever is held in refreshToken.
     */
    public static String getCurrentAnswerId() {
        return refreshToken;
    }

}
