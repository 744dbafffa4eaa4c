/*
 * Static helpers shared across the app: input format checks, installed-app lookups, date
 * formatting and month or year lists, URL building and server-result parsing, click throttling,
 * character highlighting, SharedPreferences storage through Gson, and a two-stage image upload.
 * The upload starts with uploadImages, whose UploadTokenHandler callbacks gather one token entry
 * per file and send message 10 with the list. uploadFiles takes such a list, and its
 * UploadImageHandler callbacks send message 11 as each file finishes, while uploadedUrls grows.
 * uploadTokens, uploadedUrls and lastClickTime are static state shared by every caller, and the
 * preference helpers need App.appContext to be set.
 */
package com.landeza.car.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.testin.agent.TestinAgent;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.ImagePreviewDialog;
import com.landeza.car.api.AccountApi;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.GetFileName;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.net.URI;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共工具类 请根据注释功能易于查找
 */
public class CommonUtils {
    /**
     * Shared by isFastClick and isClickTooFrequent, so a click accepted by either resets the
     * window for both; it holds SystemClock.elapsedRealtime() milliseconds and starts at 0.
     */
    private static long lastClickTime;                //上次按钮点击的时间

    /**
     * UploadTokenHandler replaces this with the list it filled once every token response has
     * arrived; the reference is assigned, so the list object itself is shared.
     */
    public static List<GetFileName> uploadTokens = new ArrayList<>(); //图片上传之前，服务器返回的七牛token和key
    /**
     * UploadImageHandler and the failure paths of uploadFiles and uploadFile replace this with the
     * batch list, which holds one entry per finished file and "" for a failed one.
     */
    public static List<String> uploadedUrls = new ArrayList<>(); //图片上传完成，图片的网络地址路径
    /**
     * 七牛上传时设置的参数
     */
    static com.qiniu.android.c.Configuration config = new com.qiniu.android.c.Configuration.Builder().chunkSize(1024 * 256).putThreshold(1024 * 512).connectTimeout(10).responseTimeout(60).zone(com.qiniu.android.a.b_2.a).build();

    /**
     * 验证手机格式
     */
    public static boolean isPhoneNumber(String number) {
        String telRegex = "[0-9]{11}";       //匹配11位数字
        // The length test runs before the regex, and a null number throws NullPointerException
        // here.
        if (number.length() != 11)
            return false;
        return number.matches(telRegex);     //匹配
    }

    /**
     * 验证密码格式（加密码之前）
     */
    public static boolean isValidPassword(String password) {
        String telRegex = "[a-zA-Z0-9]{6,18}";   //匹配范围大小写字母和数字，6到18位密码
        // The whole string must match, so exactly 6 to 18 ASCII letters or digits pass and any
        // symbol or space fails; null throws.
        return password.matches(telRegex);       //匹配
    }

    /**
     * 验证验证码格式
     */
    public static boolean isValidCode(String code) {
        String telRegex = "[a-zA-Z0-9*]{6}";   //匹配范围大小写字母、数字和*，6位
        // The whole string must be exactly six characters, each a letter, a digit or '*'.
        return code.matches(telRegex);       //匹配
    }

    /**
     * 判断手机是否安装了微信app
     */
    public static boolean isWeChatInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        // Scans the installed packages and stops at the first exact package-name match; a null or
        // empty list yields false.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {     //根据包名判断
                    installed = true;
                    break;
                } else if (i == packageInfos.size() - 1) {
                    installed = false;
                }
            }
            return installed;
        } else {
            return false;
        }
    }

    /**
     * 判断手机是否安装了支付宝app
     */
    public static boolean isAlipayInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        // Same linear scan as isWeChatInstalled, matching only this package name.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.eg.android.AlipayGphone")) {     //根据包名判断
                    installed = true;
                    break;
                } else if (i == packageInfos.size() - 1) {
                    installed = false;
                }
            }
            return installed;
        } else {
            return false;
        }
    }

    /**
     * 判断手机是否安装了QQ app
     */
    public static boolean isQQInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        // Same linear scan as isWeChatInstalled, matching only this package name.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) {     //根据包名判断
                    installed = true;
                    break;
                } else if (i == packageInfos.size() - 1) {
                    installed = false;
                }
            }
            return installed;
        } else {
            return false;
        }
    }

    /**
     * 判断手机是否安装了微博app
     */
    public static boolean isWeiboInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        // Same linear scan as isWeChatInstalled, matching only this package name.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.sina.weibo")) {     //根据包名判断
                    installed = true;
                    break;
                } else if (i == packageInfos.size() - 1) {
                    installed = false;
                }
            }
            return installed;
        } else {
            return false;
        }
    }

    /**
     * 根据子项个数设置listview显示高度
     */
    public static void setListViewHeightByChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {      //listadapter.getCount()返回数据项的数目
                // Each row is built without a recycled view and measured with unspecified size (0,
                // 0), so it reports its natural height.
                View listItem = adapter.getView(i, null, listView);     //计算子项View 的宽高
                listItem.measure(0, 0);                                 //统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between rows, hence count - 1: three rows of 100 px with a 2 px
            // divider give 300 + 4 = 304.
            params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));

            // Setting the params requests a new layout at the fixed height; a null adapter leaves
            // the view untouched.
            listView.setLayoutParams(params);
        }
    }


    /**
     * 将Long变为String日期  格式yyyy-MM-dd
     */
    public static String formatDate(String longDate) {
        if (longDate == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The string must hold epoch milliseconds; non-numeric text throws NumberFormatException,
        // and the date uses the device's default time zone.
        String date = sdf.format(Long.parseLong(longDate));
        return date;
    }

    /**
     * 将Long变为String日期   格式yyyy年MM月dd日
     */
    public static String formatChineseDate(String longDate, int key) {
        if (longDate == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Parses the same way as formatDate; only the output pattern differs.
        String date = sdf.format(Long.parseLong(longDate));
        return date;
    }

    /**
     * 使用本地保存的账号密码重新请求登录
     */
    public static void requestCarInfo(Context activity, TextSelectCallback callback) {
        AccountApi api = new AccountApi(callback);
        RequestParams params = new RequestParams();
        // Logs in again with the username and password saved in the CAR preferences; missing
        // entries are sent as empty strings, and the response reaches callback through AccountApi.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("CAR", activity.MODE_PRIVATE);
        String username = sharedPreferences.getString("username", "");
        String password = sharedPreferences.getString("password", "");
        params.put("username", username);
        params.put("password", password);
        params.put("type", "3");
        params.put("networkType", NetUtils.getNetworkType(activity));
        // The channel comes from manifest metadata and may be null or empty, see getUmengChannel.
        params.put("channel", getUmengChannel(activity));
        api.loginByMobile(params);
    }

    /**
     * 请求用户的汽车信息
     */
    public static void refreshCarInfo() {
        // CarInfoCallback parses the response into App.carElseInfo, so this call updates that
        // shared object.
        CarInfoApi api = new CarInfoApi(new CarInfoCallback());
        api.managerGetMembers();
    }

    /**
     * 判断对象是否为空
     */
    public static boolean isEmpty2(final Object obj) {
        // True for null, a zero-length CharSequence, an empty Collection or Map, and an Object[]
        // whose elements are all empty by this same test; anything else, including primitive
        // arrays, counts as non-empty.
        boolean flag = true;
        if (obj != null)                    //判断时候为空
            if (!(obj instanceof CharSequence))         //判断对象是否为字符串
                if (!(obj instanceof Collection<?>))      //判断对象是否为集合
                    if (!(obj instanceof Map<?, ?>))    //判断对象是否是map
                        if (!(obj instanceof Object[]))    //判断对象是否是数组
                        {
                            flag = false;
                        } else {
                            Object[] objs = (Object[]) obj;
                            if (objs.length == 0) {
                                flag = true;
                            } else {
                                // Stops at the first element that is not empty, and reaching the
                                // end means every element was empty: {"", null} gives true, while
                                // {"", "a"} stops at index 1 and gives false. Nested arrays are
                                // checked recursively.
                                int i = 0;
                                do {
                                    if (i >= objs.length)
                                        break;
                                    if (!(isEmpty2(objs[i])))
                                        break;
                                    i++;
                                } while (true);
                                flag = i >= objs.length;
                            }
                        }
                    else
                        flag = ((Map<?, ?>) obj).isEmpty();
                else
                    flag = ((Collection<?>) obj).isEmpty();
            else
                flag = ((CharSequence) obj).length() == 0;
        return flag;
    }

    /**
     * 发送广播通知个个刷新页面信息
     */
    public static void sendRefreshBroadcasts(Context context) {
        // One Intent is reused and its action is changed before each send, so each receiver gets
        // its own action string.
        Intent intent = new Intent();
        intent.setAction("com.landeza.car.MyCar");
        context.sendBroadcast(intent);
        intent.setAction("com.landeza.car.account.refresh");    //发送广播通知个人页面刷新
        context.sendBroadcast(intent);
        intent.setAction("com.landeza.car.addcar.CarFargment");     //通知汽车页面刷新
        context.sendBroadcast(intent);
        intent.setAction("com.landeza.car.activity.car.ViolationAutoFragment");     //发送广播通知违章接口刷新
        context.sendBroadcast(intent);
        intent.setAction("com.landeza.car.activity.group.QuestionFragment");     //发送广播通知令提问页面刷新
        context.sendBroadcast(intent);

        intent.setAction("com.landeza.car.activity.group.Ask");
        // The type extra is put only before the final send, so only the Ask broadcast carries it.
        intent.putExtra("type", "refresh");
        context.sendBroadcast(intent);
    }

    /**
     * 展示图片大图 以dialog形式展示图片
     *
     * @param activity
     * @param image    图片路径
     */
    public static void showDialog(Activity activity, String image) {
        ImagePreviewDialog dialog = new ImagePreviewDialog();

        Dialog dialog1 = dialog.showDialog(activity, image, 0);       //展示dialog
        dialog1.show();

        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog1.getWindow()
                .getAttributes();

        // The width is written after show(), so it resizes the visible window to the display
        // width; the height stays as the dialog set it.
        params.width = display.getWidth();                            //宽度铺满屏幕

        dialog1.getWindow().setAttributes(params);
    }

    /**
     * 拼装图片的url
     * 内部添加规则为，原始url中包含http://、https://或者file://标识的不处理
     * 剩下以/开头的话就拼接Constant.imageHost  其余的话 在 Constant.imageHost后面拼加/拼接imgUrl
     */
    public static String getFullUrl(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "";
        } else {
            if (!imgUrl.contains("http://") && !imgUrl.contains("https://") && !imgUrl.contains("file://")) {
                if (imgUrl.startsWith("/")) {
                    imgUrl = Constant.imageHost + imgUrl;
                } else {
                    imgUrl = Constant.imageHost + "/" + imgUrl;
                }
            }
        }

        return imgUrl;
    }

    /**
     * 解析服务器有搜索结果接口返回结果
     * 通常的规则为code为s_ok且包含一个result节点，那么就把result中的部分作为通常的服务器返回结果，没有result节点则返回“暂无搜索结果”；
     * 如果code不为s_ok则返回msg节点的内容
     * 需要特殊处理的就不能用此方法
     */
    public static String parseSearchResult(String json, Context context) {
        String result = null;
        if (!TextUtils.isEmpty(json)) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                // getString throws when code is absent, and the catch turns that into a null
                // result; null is also returned for empty input and for a failed code without msg.
                if ("s_ok".equals(jsonObject.getString("code"))) {
                    if (jsonObject.has("result")) {
                        result = jsonObject.getString("result");
                    } else {
                        result = "暂无搜索结果";
                    }
                } else {
                    if (jsonObject.has("msg")) {
                        result = jsonObject.getString("msg");
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    public static void uploadException(String tag,Exception e){//日志本地或上传服务器
        // Reports are dropped until App.appContext is set.
        if(App.appContext !=null){
            TestinAgent.uploadException(App.appContext,tag,e);
        }
    }

    /**
     * 解析服务器有搜索结果接口返回结果
     * 通常的规则为code为s_ok且包含一个result节点，那么就把result中的部分作为通常的服务器返回结果；如果code
     * 不为s_ok则可显示msg ，需要特殊处理的就不能用此方法
     */
    public static String parseResultShowError(String json, Context context) {
        String result = null;
        if (!TextUtils.isEmpty(json)) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                // Success returns result, or null if it is absent; failure shows msg as a short
                // toast and returns null. Toast.makeText needs a thread with a Looper, such as the
                // main thread.
                if ("s_ok".equals(jsonObject.getString("code"))) {
                    if (jsonObject.has("result")) {
                        result = jsonObject.getString("result");
                    }
                } else {
                    if (jsonObject.has("msg")) {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 上传图片
     */

    public static void uploadImages(final List<String> filePaths, final Handler handler) {//filePaths 本地图片地址
        // Every token callback of this batch shares this list, and the callback whose entry makes
        // its size equal filePaths.size() sends message 10; an empty filePaths sends no request
        // and no message.
        final List gfnTemp = new ArrayList<GetFileName>();
        for (String filePath : filePaths) {//为每张图片请求上传token和key
            File file = new File(filePath);
            RequestParams param = new RequestParams();
            param.put("fileName", file.getName());
            param.put("filePath", filePath);
            param.put("token", App.serverUrl);
            // The token is masked in the log only; the request itself carries App.serverUrl.
            Logger.logHttp(Constant.apiHost + "/newapi/upload/tokenUrl?fileName=" + file.getName() + "&filePath=" + filePath + "&token=***");
            // The requests run in parallel, so entries land in response order, which need not
            // match the order of filePaths.
            new AsyncHttpClient().post(Constant.apiHost
                    + "/newapi/upload/tokenUrl", param, new UploadTokenHandler(gfnTemp, filePaths, handler));

        }
    }

    public static void uploadFiles(List<GetFileName> filePaths, final Handler handler) {
        // Gathers this batch's URLs and becomes uploadedUrls on each completion.
        final List<String> netImageUrl = new ArrayList<>();
        for (GetFileName getFileName : filePaths) {
            // A null entry is a file whose token request failed: it is recorded as "" and reported
            // with message 11 at once, so the receiver also gets a message for entries that were
            // never uploaded.
            if (getFileName != null) {
                uploadFile(getFileName, handler, netImageUrl);
            } else {
                netImageUrl.add("");
                uploadedUrls = netImageUrl;
                Message message = Message.obtain();      //通知图片上传完成
                message.what = 11;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 上传文件   类似于两次上传  第一次从后台服务器获得问询的token和key，然后第二次上传文件内容并发送token和key
     *
     * @param getFileName 上传凭证及本地文件路径
     */
    public static void uploadFile(final GetFileName getFileName, final Handler handler, final List<String> netImageUrl) {

        AsyncHttpClient client = new AsyncHttpClient();
        client.setConnectTimeout(config.connectTimeout * 1000);
        client.setResponseTimeout(config.responseTimeout * 1000);
        client.setUserAgent(com.qiniu.android.b.UserAgent.instance().toString());
        client.setEnableRedirects(true);

        AsyncHttpClient httpManager = com.qiniu.android.b.a_2.a(config.l);
        com.qiniu.android.b.a_2.a(com.qiniu.android.b.CancellationHandler.CancellationException.class);
        // Proxy settings are applied only when the configuration has a proxy.
        if (config.proxy != null) {

            httpManager.setProxy(config.proxy.hostAddress, config.proxy.port, config.proxy.user, config.proxy.password);
        }

        URI uri = config.zone.a;
        final Header[] headers = new Header[]{
                new BasicHeader("Host", uri.getHost())
        };
        String url = uri.toString();
        String filePath = getFileName.filePath;
        File file = new File(filePath);
        Logger.logHttp("文件长度：：：" + file.length());
        RequestParams param = new RequestParams();

        // The key and token come from this file's token response, produced by UploadTokenHandler.
        final String key = getFileName.key;
        final String token = getFileName.token;
        try {
            // The multipart body carries the file as application/octet-stream under the field
            // file, plus key and the token from UpToken.parse; UploadImageHandler adds the
            // resulting URL to netImageUrl.
            param.put("file", file, "application/octet-stream", "filename");
            param.put("key", key);
            param.put("token", com.qiniu.android.c.UpToken.parse(token).token);
            httpManager.post(null, url, headers, param, null, new UploadImageHandler(getFileName, netImageUrl, handler));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            netImageUrl.add("");
            uploadedUrls = netImageUrl;
            Message message = Message.obtain();      //通知图片上传完成
            message.what = 11;
            handler.sendMessage(message);
        }
    }

    /**
     * 判断是否快速点击  判断0.5秒之内是否重复点击
     */
    public static synchronized boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();   //开机时间
        // A click within 500 ms of the last accepted one returns true without updating
        // lastClickTime, so the window is measured from accepted clicks: clicks at 1000, 1300 and
        // 1600 ms give false, true and false.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断是否快速点击  判断指定秒数之内是否重复点击
     */
    public static synchronized boolean isClickTooFrequent(float millions) {
        long time = SystemClock.elapsedRealtime();   //开机时间,单位 ms  （millisecond）
        Logger.logHttp("currenttime=" + time);
        Logger.logHttp("lastTime= " + lastClickTime);
        // The argument is in seconds and is scaled to milliseconds, so 1.5 allows one click per
        // 1500 ms; as in isFastClick, a rejected click leaves lastClickTime unchanged.
        if (time - lastClickTime < millions * 1000) {
            Logger.logHttp("return true");
            return true;
        }
        lastClickTime = time;
        Logger.logHttp("return false");
        return false;
    }

    /**
     * 刷选出textView中需要高亮的部分
     *
     * @param color 高亮颜色
     */
    public static SpannableString highlightChars(int color, String str, String strPlus) {
        SpannableString strText = new SpannableString(strPlus);
        char[] rtChars = str.toCharArray();
        char[] tempChars = strPlus.toCharArray();

        // Marks every character of strPlus that occurs anywhere in str, one character at a time,
        // without regard to order or adjacency: str "ab" and strPlus "cab" colour positions 1 and
        // 2. A character repeated in str adds one span per repeat at the same position.
        for (int i = 0; i < tempChars.length; i++) {
            Logger.logHttp("rtChars[i] = " + tempChars[i] + " | i == " + i);
            for (char temp : rtChars) {
                if (temp == tempChars[i]) {
                    Logger.logHttp("start = " + i);
                    Logger.logHttp("rtChars[i] = " + tempChars[i]);
                    strText.setSpan(new ForegroundColorSpan(color), i, i + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return strText;
    }

    public static void saveToCarPrefs(Object object, String dataKey) {
        // Null is stored as "", which getFromCarPrefs turns back into null because Gson returns
        // null for empty input; commit() writes synchronously.
        if (object == null) {
            SharedPreferences sharedPreferences = App.appContext.getSharedPreferences("CAR", App.appContext.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(dataKey, "");
            editor.commit();
        } else {
            SharedPreferences sharedPreferences = App.appContext.getSharedPreferences("CAR", App.appContext.MODE_PRIVATE);      //汽车数据
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Serialised with App.getGson(); read it back with getFromCarPrefs and the matching
            // Type.
            String json = App.getGson().toJson(object);
            editor.putString(dataKey, json);
            editor.commit();
        }
    }

    /**
     * Same as saveToCarPrefs, but writes into the preference file given by name.
     */
    public static void saveToPrefs(String name, Object object, String dataKey) {
        if (object == null) {
            SharedPreferences sharedPreferences = App.appContext.getSharedPreferences(name, App.appContext.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(dataKey, "");
            editor.commit();
        } else {
            SharedPreferences sharedPreferences = App.appContext.getSharedPreferences(name, App.appContext.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String json = App.getGson().toJson(object);
            editor.putString(dataKey, json);
            editor.commit();
        }
    }

    public static void saveStringToCarPrefs(String value, String dataKey) {
        // Null and empty values both store "".
        if (TextUtils.isEmpty(value)) {
            SharedPreferences sharedPreferences = App.appContext.getSharedPreferences("CAR", App.appContext.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(dataKey, "");
            editor.commit();
        } else {
            SharedPreferences sharedPreferences = App.appContext.getSharedPreferences("CAR", App.appContext.MODE_PRIVATE);      //汽车数据
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(dataKey, value);
            editor.commit();
        }
    }

    /**
     * Follows the same empty rule as saveStringToCarPrefs, for the named file.
     */
    public static void saveStringToPrefs(String name, String value, String dataKey) {
        SharedPreferences sharedPreferences = App.appContext.getSharedPreferences(name, App.appContext.MODE_PRIVATE);
        if (TextUtils.isEmpty(value)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(dataKey, "");
            editor.commit();
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(dataKey, value);
            editor.commit();
        }
    }

    public static <T> T getFromCarPrefs(String dataKey, Type t) {
        SharedPreferences sharedPreferences = App.appContext.getSharedPreferences("CAR", App.appContext.MODE_PRIVATE);      //汽车数据
        String json = sharedPreferences.getString(dataKey, "");
        // A missing key defaults to "", and Gson returns null for empty input, so an absent or
        // cleared entry yields null; malformed JSON throws JsonSyntaxException.
        return App.getGson().fromJson(json, t);
    }

    public static String getStringFromCarPrefs(String dataKey) {
        SharedPreferences sharedPreferences = App.appContext.getSharedPreferences("CAR", App.appContext.MODE_PRIVATE);      //汽车数据
        // Returns "" for a missing key, the same value the save helpers write for null or empty
        // input.
        String json = sharedPreferences.getString(dataKey, "");
        return json;
    }

    public static String getStringFromPrefs(String name, String dataKey) {
        SharedPreferences sharedPreferences = App.appContext.getSharedPreferences(name, App.appContext.MODE_PRIVATE);
        String json = sharedPreferences.getString(dataKey, "");
        return json;
    }

    public static <T> T getFromPrefs(String name, String dataKey, Type t) {
        SharedPreferences sharedPreferences = App.appContext.getSharedPreferences(name, App.appContext.MODE_PRIVATE);
        String json = sharedPreferences.getString(dataKey, "");
        // Same missing, cleared and malformed cases as getFromCarPrefs.
        return App.getGson().fromJson(json, t);
    }

    public static String getUmengChannel(Context context) {
        String channel = "";
        try {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // metaData is null when the manifest has no meta-data, and the resulting
                // NullPointerException is swallowed by the outer catch, leaving ""; a missing
                // UMENG_CHANNEL key returns null instead.
                channel = appInfo.metaData.getString("UMENG_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {

        }
        return channel;

    }

    public static final int toIntOrDefault(String text, int defVal) {
        int number = defVal;
        // Null or blank text returns defVal.
        if (text != null && !"".equals(text.trim())) {
            try {
                // Integer.valueOf does not trim and rejects decimals, so those cases fall to
                // Double.valueOf, which trims and truncates toward zero: "12.7" gives 12, " 5"
                // gives 5, "-3.9" gives -3, "3000000000" saturates to Integer.MAX_VALUE and "abc"
                // keeps defVal.
                number = Integer.valueOf(text);
            } catch (Exception e) {
                try {
                    number = (int) Double.valueOf(text).doubleValue();
                } catch (Exception e1) {

                }
            }
        }
        return number;
    }

    public static List<String> getMonthsSince(String gettingDate) { //返回从指定日期起到本月所有月份的列表
        List<String> monNameList = new ArrayList<String>();
        if (TextUtils.isEmpty(gettingDate)) {
            gettingDate = "2016-01-01 00:00:00";//默认时间，当购车时间为空时
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar carDate = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        /*
         * Calendar 的 get() 方法中参数Calendar.YEAR指的是年份
         * Calendar.MONTH月份，从0开始，0代表1月 11代表12月
         */
        try {
            // Only the yyyy-MM-dd prefix is read, because SimpleDateFormat.parse stops after the
            // pattern and ignores the time part that follows.
            carDate.setTime(format.parse(gettingDate));//时间字符必须与格式一致，否则报错
            // The end point is the server time from DateUtils; if parsing fails, neither setTime
            // runs, both calendars keep device time and the list has one entry.
            now.setTime(DateUtils.currentServerTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar months are 0-based on both sides, so the difference still holds: a start in
        // month 11 with now in month 2 of the next year gives 12 + 1 - 10 = 3, which yields four
        // entries for months 11, 12, 01 and 02.
        int difMonths = (now.get(Calendar.YEAR) - carDate.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - carDate.get(Calendar.MONTH);
        int year = carDate.get(Calendar.YEAR);
        int month = carDate.get(Calendar.MONTH) + 1;
        // Because of Math.abs, a start date in the future still produces entries, counted forward
        // from the start month.
        for (int i = 0; i <= Math.abs(difMonths); i++) {
            if (month > 12) {
                month = 1;
                year++;
            }
            // Months below 10 are zero-padded, giving names such as 年03月.
            if (month < 10) {
                monNameList.add(year + "年0" + month + "月");
            } else {
                monNameList.add(year + "年" + month + "月");
            }
            month++;
        }
        return monNameList;
    }

    public static List<String> getYearsSince(String gettingDate) { //返回从指定日期的年份起到今年所有年份的列表
        List<String> yearNameList = new ArrayList<String>();
        // A null or empty date yields only the current device year.
        if (gettingDate != null && !gettingDate.equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar carDate = Calendar.getInstance();
            Calendar now = Calendar.getInstance();
        /*
         * Calendar 的 get() 方法中参数Calendar.YEAR指的是年份
         */
            try {
                carDate.setTime(format.parse(gettingDate));//时间字符必须与格式一致，否则报错
                // The round trip through format drops the time of day; only the year is used.
                now.setTime(format.parse(format.format(new Date())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Start year Y and current year Y+2 give three entries, Y年 to (Y+2)年; a parse failure
            // leaves carDate at now, which gives one entry.
            int difYears = now.get(Calendar.YEAR) - carDate.get(Calendar.YEAR);
            int year = carDate.get(Calendar.YEAR);
            for (int i = 0; i <= Math.abs(difYears); i++) {
                yearNameList.add(year + "年");
                year++;
            }
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年");
            yearNameList.add(format.format(new Date()));
        }
        return yearNameList;
    }
}
