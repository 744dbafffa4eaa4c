/*
 * Runs the launch screen: it styles the status bar, reads the guide version last shown from the
 * "CAR" preferences, copies deep-link query values into Constant, and starts a location request, a
 * background preload thread and a three-second fade-in whose end listener receives this activity.
 * login picks one of three paths, phone and password, stored uid, or token, each answered by its
 * own callback class, or sends message 0 to the handler when no credential exists. navigateNext
 * routes to the advert, the update guide or the main screen, using the cached advert rules and a
 * comparison of config_version with the stored patchVersion. loadWeather and loadProvinceData
 * fetch remote data into Constant and the city callback.
 */
package com.landeza.car.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.jpush.android.api.InstrumentedActivity;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.api.AccountApi;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.ConfirmCancelCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.StoragePaths;
import com.landeza.car.entitys.Address;
import com.landeza.car.entitys.Adervt;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.widget.SystemBarTintManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplashActivity extends InstrumentedActivity implements com.amap.api.services.weather.WeatherSearch.OnWeatherSearchListener {

    boolean isInitialized = false;
    private boolean showSplash = true;
    private int patchVersion = 0;

    Handler handler = new SplashHandler(this);
    ProgressDialog progressDialog = null;

    /**
     * userId and token start empty; login tries uid login when userId is set and falls back to the
     * token only when it is not.
     */
    String userId = "";

    String token = "";

    List<Address> addressList = new ArrayList<Address>();

    SharedPreferences prefs;
    public static String sharedKey;
    public static String sharedPhone;
    public static String sharedObjId;
    public static String sharedMemberId;

    public static Double lastLongitude;
    public static Double lastLatitude;

    //天气查询
    private com.amap.api.services.weather.WeatherSearchQuery weatherQuery;
    private com.amap.api.services.weather.WeatherSearch weatherSearch;

    private Context context;
    private ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(false);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.wjt_color_orange);//通知栏所需颜色
        }

        com.f.a.b_2.a(getResources().getString(R.string.app_GTM_Container_ID));
        setContentView(R.layout.activity_splash);
        splashImage = (ImageView) findViewById(R.id.splash_image);

        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            String umengChannel = bundle.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        context = this;

        // "patchVersion" holds the config_version for which the guide was
        // last shown, or 0 if it never was.
        prefs = getSharedPreferences("CAR", Context.MODE_PRIVATE);
        patchVersion = prefs.getInt("patchVersion", 0);
        // The editor is kept so gotoGuideUpdate can write the new patchVersion later.
        prefsEditor = prefs.edit();

        Intent intent = getIntent();
        if (intent != null) {
            Logger.logHttp("网页传参：：：" + intent.getDataString());
            // Only a VIEW intent carrying a URI is treated as a deep link; a query parameter that
            // is absent gives null in Constant. A non-empty key later stops shouldShowAdvert from
            // showing the advert.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    Constant.addressText = uri.getQueryParameter("key");// 获取传过来的参数
                    Constant.nickname = uri.getQueryParameter("phone");
                    Constant.avatarUrl = uri.getQueryParameter("objId");
                    // When App.currentUser is already set, location, preload and the fade are skipped and
                    // routing happens at once.
                    if (App.currentUser != null) {
                        navigateNext();
                        return;
                    }
                }
            }
        }

        // No follow-up callback is passed here, so locationListener stays null for this request.
        startLocation(null);

        NetUtils.logPointPair(101, 1);//启动app

        startPreload();

        // Seven evenly spaced keyframes over 3000 ms fall every 500 ms: the image stays invisible
        // until 500 ms, reaches 0.33 at 1000 ms, 0.66 at 1500 ms and full opacity at 2000 ms, then
        // holds for the last second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(splashImage, "alpha", 0.0F, 0.0F, 0.33F, 0.66F, 1.0F, 1.0F, 1.0F);
        LinearInterpolator lin = new LinearInterpolator();
        animator.setInterpolator(lin);
        animator.setDuration(3000);
        animator.start();
        // The listener is added just after start, but the end event comes on a later frame, so it
        // still arrives when the fade finishes.
        animator.addListener(new SplashAnimatorEndListener(this));
    }

    private void startPreload() {
        // Runs on a plain thread, so the download overlaps the fade and the location request.
        new Thread(new ShareImageDownloader(this)).start();
    }

    /**
     * Sets or clears only the translucent-status bit, and in both cases clears FLAG_FULLSCREEN
     * through setFlags with a zero value.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        win.setAttributes(winParams);
    }

    /**
     * With phone or password missing, the deep-link values in Constant are cleared and the stored
     * uid, then the token, is used; with both present, an account login is sent with network type,
     * channel, device id and coordinates. Each request reports to its own callback class, which
     * receives this activity.
     */
    final void login(final String phone, String pwd) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            //没存密码登陆过，使用guuid登陆
            Constant.addressText = "";
            Constant.nickname = "";
            Constant.avatarUrl = "";
            if (!TextUtils.isEmpty(userId)) {
                RequestParams params = new RequestParams();
                params.put("uid", userId);
                params.put("type", "2");

                // The device id is sent only when known, here and in the account login below.
                if (!TextUtils.isEmpty(App.deviceId)) {
                    params.put("deviceId", App.deviceId);
                }
                // Coordinates are whatever Constant holds at the moment of the call, so whether
                // the location result has arrived yet decides which values are sent.
                params.put("lng", String.valueOf(Constant.longitude));
                params.put("lat", String.valueOf(Constant.latitude));

                AccountApi api = new AccountApi(new SplashLoginCallback(this));
                Logger.logInfo("HttpRequest", params.toString());
                api.loginByUid(params);
            } else if (!TextUtils.isEmpty(token)) {
                loginByToken();
            } else {
                // No uid and no token: message 0 goes to the handler instead of any request.
                handler.sendEmptyMessage(0);
            }
        } else {
            //存过密码使用帐号密码登陆
            AccountApi api = new AccountApi(new AutoLoginCallback(this));
            RequestParams params = new RequestParams();
            params.put("username", phone);
            params.put("password", pwd);
            params.put("type", "2");
            params.put("networkType", NetUtils.getNetworkType(this));
            params.put("channel", CommonUtils.getUmengChannel(this));

            if (!TextUtils.isEmpty(App.deviceId)) {
                params.put("deviceId", App.deviceId);
            }
            params.put("lng", String.valueOf(Constant.longitude));
            params.put("lat", String.valueOf(Constant.latitude));
            api.loginByMobile(params);
        }
    }

    private void loginByToken() {
        RequestParams params = new RequestParams();
        params.put("token", token);
        AccountApi api = new AccountApi(new TokenLoginCallback(this));
        api.getInfoLogin(params);
    }

    com.amap.api.location.LocationManagerProxy locationClient;
    ConfirmCancelCallback locationListener;

    /**
     * Replaces any earlier client and callback held in the fields; the request uses the "lbs"
     * provider and GPS is switched off right after it is made.
     */
    protected void startLocation(ConfirmCancelCallback listener) {
        locationClient = com.amap.api.location.LocationManagerProxy.getInstance(this);
        locationListener = listener;
        locationClient.requestLocationData("lbs", -1, 2000, new SplashLocationListener(this));
        locationClient.setGpsEnable(false);
    }

    /**
     * Uses the cached addresses and fetches from the server only when the cache is empty; the
     * fetched list arrives through AddressListCallback, not in this call.
     */
    private void loadAddressList() {
        addressList = NetUtils.loadCachedAddresses();
        if (addressList.size() <= 0) {
            NetUtils.fetchAddresses(new AddressListCallback(this));
        }
    }

    public void loadWeather() {
        // Without Constant.cityCode no search runs, and the weather fields keep whatever they held.
        if (!TextUtils.isEmpty(Constant.cityCode)) {
            weatherQuery = new com.amap.api.services.weather.WeatherSearchQuery(Constant.cityCode, com.amap.api.services.weather.WeatherSearchQuery.WEATHER_TYPE_LIVE);
            weatherSearch = new com.amap.api.services.weather.WeatherSearch(this);
            weatherSearch.setOnWeatherSearchListener(this);
            weatherSearch.setQuery(weatherQuery);
            weatherSearch.searchWeatherAsyn();
        }
    }

    @Override
    public void onWeatherLiveSearched(com.amap.api.services.weather.LocalWeatherLiveResult result, int i) {
        // Any result code other than 1000 blanks both fields, so old weather text is not kept
        // after a failed search.
        if (i == 1000) {//成功拿到天气结果
            Constant.weather = result.getLiveResult().getWeather();
            Constant.temperature = result.getLiveResult().getTemperature();
        } else {
            Constant.weather = "";
            Constant.temperature = "";
        }
    }

    /**
     * Only live weather is queried in loadWeather, so forecast results are not handled.
     */
    @Override
    public void onWeatherForecastSearched(com.amap.api.services.weather.LocalWeatherForecastResult result, int i) {

    }

    /**
     * The city list for the given province arrives through CityListCallback.
     */
    void loadProvinceData(String provinceGuid) {
        RequestParams params = new RequestParams();
        params.put("provinceGuid", provinceGuid);
        CarInfoApi api = new CarInfoApi(new CityListCallback(this));
        api.getCity(params);
    }

    final void navigateNext() {
        Logger.logHttp("Constant.msgKey=" + Constant.addressText + "---Constant.msgPhone=" + Constant.nickname + "---Constant.msgObjId" + Constant.avatarUrl);
        // Reads App.currentUser.memberId, so App.currentUser must be set before this is called.
        getSharedPreferences(App.currentUser.memberId, Context.MODE_PRIVATE).edit().putString("isRegist", "").apply();
        // When the advert is due, the address loading and guide check below are skipped.
        if (shouldShowAdvert()) {
            startActivity(new Intent(SplashActivity.this, AdvertisementActivity.class));
            this.finish();
        } else {
            loadAddressList();

            String newVer = getResources().getString(R.string.config_version);
            // config_version must be a numeric string; parseInt throws otherwise.
            int ver = Integer.parseInt(newVer);
            //首次启动
            if (patchVersion == 0 && ver <= 370) {
                gotoGuideUpdate(ver);
            } else if (ver != patchVersion && ver <= 370) {
                gotoGuideUpdate(ver);
            } else {
                // Reached when the stored version equals config_version or config_version is above
                // 370: ver 370 with stored 0 or 360 opens the guide, while ver 370 with stored
                // 370, or ver 371 with any stored value, opens MainActivity.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                this.finish();
            }
        }
    }

    /**
     * Returns true only when no deep-link key is set, a cached advert has an end time, an image
     * and a cached image file, the current time is before the end time, and the advert's showType
     * rule allows it; any other showType value gives false.
     */
    private boolean shouldShowAdvert() {
        boolean result = false;
        //网页传参启动时不显示广告
        if (TextUtils.isEmpty(Constant.addressText)) {
            Adervt adervt = (Adervt) CommonUtils.getFromPrefs(App.currentUser.memberId, "ADVERT_DATA", Adervt.class);
            //广告数据及缓存图片是否存在
            if (adervt != null && !TextUtils.isEmpty(adervt.endTime) && !TextUtils.isEmpty(adervt.img)
                    && StoragePaths.getCachedFile(StoragePaths.advertPathPrefix + adervt.id) != null) {
                //是否在时间段
                Date endTime = DateUtils.parseDateTime(adervt.endTime);
                if (new Date().before(endTime)) {
                    switch (adervt.showType) {
                        case 1://按间隔时间显示
                            String time = CommonUtils.getStringFromPrefs(App.currentUser.memberId, "ADVERT_LAST_SHOW_TIME" + adervt.id);
                            if (TextUtils.isEmpty(time)) {
                                result = true;
                            } else {
                                // A stored time that is not a number is reported and leaves result
                                // false.
                                try {
                                    long lastClickTime = Long.parseLong(time);
                                    long current = System.currentTimeMillis();
                                    // An intervalTime of exactly 5 is measured in seconds against
                                    // a 30-second threshold rather than in hours.
                                    if (adervt.intervalTime == 5f) {
                                        long seconds = (current - lastClickTime) / 1000;
                                        if (seconds > 30) {
                                            result = true;
                                        }
                                    } else {
                                        // Elapsed time is truncated to whole hours: last shown 90
                                        // minutes ago gives 1, which meets an intervalTime of 1
                                        // but not 2.
                                        long hours = (current - lastClickTime) / 3600 / 1000;
                                        if (hours >= adervt.intervalTime) {
                                            result = true;
                                        }
                                    }
                                } catch (Exception e) {
                                    CommonUtils.uploadException("强转广告数据上次点击缓存时间出错", e);
                                }
                            }
                            break;
                        case 2://每次显示
                            result = true;
                            break;
                        case 3://点击后就不显示
                            // This flag is read from the shared car preferences, not from the
                            // member's file used for the show time above.
                            String click = CommonUtils.getStringFromCarPrefs("ADVERT_IS_CLICK" + adervt.id);
                            if (TextUtils.isEmpty(click)) {
                                result = true;
                            }
                            break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * commit writes patchVersion synchronously before the guide starts, so the next launch with
     * the same config_version goes past the guide.
     */
    private void gotoGuideUpdate(int ver) {
        Logger.logHttp("Constant.msgKey=" + Constant.addressText + "---Constant.msgPhone=" + Constant.nickname + "---Constant.msgObjId" + Constant.avatarUrl);
        loadAddressList();
        prefsEditor.putInt("patchVersion", ver);
        prefsEditor.commit();
        startActivity(new Intent(SplashActivity.this, GuideUpdateActivity.class));
        this.finish();
    }

    /**
     * Assigned in onCreate; gotoGuideUpdate depends on that having run.
     */
    public SharedPreferences.Editor prefsEditor;
    public static List<KeyValue> keyValueCache = new ArrayList<KeyValue>();
    public static List<KeyValue> keyValueOptions = new ArrayList<KeyValue>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    KeyValue selectedKeyValue;
}
