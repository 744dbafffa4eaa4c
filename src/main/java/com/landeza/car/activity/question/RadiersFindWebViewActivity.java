/*
 * Hosts a WebView that shows a guide ("raiders") or article page and lets that page drive native
 * screens through JavaScript callbacks. initView reads the launch extras, builds the page URL with
 * the login token, member id and a timestamp, and loads it. It then builds a share link and a
 * share image path for the toolbar share popup. The page calls the @JavascriptInterface methods,
 * which open ask, master, maintenance or reservation screens or queue a maintenance-plan request
 * through messageHandler. Each navigation also sets the shared globals App.defaultText and
 * Constant fields, and the Log* methods report views and clicks only when a user is logged in.
 */
package com.landeza.car.activity.question;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.activity.group.AskActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.FileUtil;
import com.landeza.car.util.Logger;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.ConvertAskPageData;
import com.landeza.car.entitys.ConvertMaintenancePageData;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.widget.LoadingDialog;
import com.landeza.car.widget.ShareArticlePopup;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadiersFindWebViewActivity extends BaseActivity {

    FrameLayout progressLayout;
    private FrameLayout refreshLayout;
    private ProgressBar progressBar;

    WebView webView;
    TextView titleView;
    ImageView backButton;
    ImageView shareButton;
    ShareArticlePopup sharePopup;
    /**
     * Messages 0 and 1 from add2MaintenancePlan are handled here; that path is needed because
     * JavaScript callbacks do not run on the UI thread.
     */
    Handler messageHandler = new RaidersWebHandler(this);

    private String type;

    /**
     * The page URL after query parameters are added; convert2MasterPageNew and logShareClick later
     * test it for "raidersDetail.html" or "articleDetail.html".
     */
    String url;
    /**
     * onBackPressed compares this with the WebView's current URL to tell whether the user is still
     * on the first page.
     */
    private String baseUrl;
    private String articleId;
    Dialog loadingDialog;
    Dialog tipDialog;
    Dialog confirmDialog;
    String titleName;
    private String secondTitle;
    private WebSettings webSettings;
    /**
     * answerId, partType, partId and partName are set by add2MaintenancePlan and read later by
     * submitPartRecord.
     */
    private String answerId;
    private String partType;
    private String partId;
    String shareUrl;//分享url
    String shareText;//分享的文本
    String shareImagePath;//分享图片
    Bitmap shareBitmap;
    private String partName;
    List<MemberCar> carList;

    private String fromSource;
    private String fromQuestionMain;

    private List<String> pendingUrls = new ArrayList<>();
    private boolean firstLoad = true;
    PlatformActionListener shareListener = new ShareActionListener(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_radiers_web_view);
        progressLayout = (FrameLayout) findViewById(R.id.fl_progress_layout);
        refreshLayout = (FrameLayout) findViewById(R.id.fl_empty_layout);
        progressBar = (ProgressBar) findViewById(R.id.pb_web_progress);

        ShareSDK.initSDK(this);
        mContext = this;
        fromSource = getIntent().getStringExtra("from");
        fromQuestionMain = getIntent().getStringExtra("isFromQuestionMain");
        webView = (WebView) findViewById(R.id.radite_find_webview);
        url = getIntent().getStringExtra("url");

        baseUrl = getIntent().getStringExtra("url");
        titleName = getIntent().getStringExtra("titleName");
        articleId = getIntent().getStringExtra("articleId");
        secondTitle = getIntent().getStringExtra("secondTitle");
        type = getIntent().getStringExtra("type");

        // Must run before the check below, because it is where shareButton is assigned.
        initToolbar(titleName);
        // 该文章不显示分享按钮
        if (TextUtils.equals("2FE40323F8104365A580A53D0159D4A2", articleId)) {
            shareButton.setVisibility(View.GONE);
        }
    
        // App.defaultText is a shared global holding the current article id. The JavaScript
        // callbacks overwrite it before they open another screen, and it is logged as
        // "App.LOGID___".
        App.defaultText = articleId;

        webView.getContentDescription();
        webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // Exposes every @JavascriptInterface method of this activity to page script under the name
        // "someThing".
        webView.addJavascriptInterface(this, "someThing");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so an HTTPS page may load HTTP
            // resources.
            webSettings.setMixedContentMode(0);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setGeolocationEnabled(true); // 允许地理定位
        // The page is never served from cache. The timestamp added to the URL below also makes
        // each load unique.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Zoom was enabled above; these later calls win, so zoom and zoom controls end up off.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);//设置不显示缩放按钮

        webView.setWebViewClient(new RaidersWebViewClient(this));
        webView.setWebChromeClient(new RaidersWebChromeClient(this));

        // With no "url" extra, the detail page is chosen from the "type" extra.
        if (TextUtils.isEmpty(url)) {
            if("article".equals(type)){
                url = Constant.apiHost + "/newapi/article/articleDetail.html";
            }else if("raiders".equals(type)){
                url = Constant.apiHost + "/newapi/article/raidersDetail.html";
            }
        }

        // The query depends on the page and on login state. For example, a logged-in user opening
        // ".../raidersDetail.html" gets
        // "...raidersDetail.html?type=raiders&articleId=A&token=<App.serverUrl>&memberId=M&timestamp=T".
        if (App.currentUser != null) {
            if (url.contains("raidersDetail.html")) {
                url = url + "?type=raiders&articleId=" + articleId + "&token=" + App.serverUrl + "&memberId=" + App.currentUser.memberId + "&timestamp=" + System.currentTimeMillis();
                baseUrl = baseUrl + "?type=raiders&articleId=" + articleId + "&token=" + App.serverUrl + "&memberId=" + App.currentUser.memberId + "&timestamp=" + System.currentTimeMillis();
            } else if (url.contains("articleDetail.html")) {
                url = url + "?type=article&articleId=" + articleId + "&token=" + App.serverUrl + "&memberId=" + App.currentUser.memberId + "&timestamp=" + System.currentTimeMillis();
                baseUrl = baseUrl + "?type=article&articleId=" + articleId + "&token=" + App.serverUrl + "&memberId=" + App.currentUser.memberId + "&timestamp=" + System.currentTimeMillis();
            } else {
                url = url + "?token=" + App.serverUrl + "&memberId=" + App.currentUser.memberId + "&timestamp=" + System.currentTimeMillis();
                baseUrl = baseUrl + "?token=" + App.serverUrl + "&memberId=" + App.currentUser.memberId + "&timestamp=" + System.currentTimeMillis();
            }
        } else {
            if (url.contains("raidersDetail.html")) {
                url = url + "?type=raiders&articleId=" + articleId + "&token=" + App.serverUrl + "&memberId=" + Constant.currentCity + "&timestamp=" + System.currentTimeMillis();
                baseUrl = baseUrl + "?type=raiders&articleId=" + articleId + "&token=" + App.serverUrl + "&memberId=" + Constant.currentCity + "&timestamp=" + System.currentTimeMillis();
            } else if (url.contains("articleDetail.html")) {
                url = url + "?type=article&articleId=" + articleId + "&token=" + App.serverUrl + "&memberId=" + Constant.currentCity + "&timestamp=" + System.currentTimeMillis();
                baseUrl = baseUrl + "?type=article&articleId=" + articleId + "&token=" + App.serverUrl + "&memberId=" + Constant.currentCity + "&timestamp=" + System.currentTimeMillis();
            } else {
                url = url + "?token=" + App.serverUrl + "&memberId=" + Constant.currentCity + "&timestamp=" + System.currentTimeMillis();
                baseUrl = baseUrl + "?token=" + App.serverUrl + "&memberId=" + Constant.currentCity + "&timestamp=" + System.currentTimeMillis();
            }
        }
        // Overwrites the suffixed baseUrl built above, so baseUrl matches the exact URL loaded and
        // its timestamp.
        baseUrl = url;
        webView.loadUrl(url);

        refreshLayout.setOnClickListener(new NetworkRetryClickListener(this));

        // Share link is apiHost plus the share page plus query. For example, an article opened by
        // member M gives ".../newapi/share/shareArticle.html?articleId=A&type=article&memberId=M".
        StringBuilder builder = new StringBuilder();
        builder.append(Constant.apiHost);
        if (url.contains("raidersDetail.html")) {
            // Logs the page view once. expand1 is "1" for guides and "2" for articles. expand2 is
            // "2" when the launch extra is absent and "1" when it is present.
            if (TextUtils.isEmpty(fromSource)) {
                logShareView("1", "2");
            } else {
                logShareView("1", "1");
            }
            builder.append("/newapi/share/shareRaiders.html");
        }
        if (url.contains("articleDetail.html")) {
            if (TextUtils.isEmpty(fromQuestionMain)) {
                logShareView("2", "2");
            } else {
                logShareView("2", "1");
            }
            builder.append("/newapi/share/shareArticle.html");
        }
        builder.append("?");
        builder.append("articleId=");
        builder.append(articleId);
        if (url.contains("raidersDetail.html")) {
            builder.append("&type=raiders&memberId=");
        }
        if (url.contains("articleDetail.html")) {
            builder.append("&type=article&memberId=");
        }
        if (App.currentUser != null) {
            builder.append(App.currentUser.memberId);
        }
        // The share image is copied out of the app assets only on first use; after that the file
        // already on external storage is reused.
        shareImagePath = getExternalStoragePath() + "/Car/photo/wechat_share_pic.jpg";
        
        if (!FileUtil.fileExists(shareImagePath)) {
            copyAssetToFile("wechat_share_pic.jpg",shareImagePath);
        }
        
        shareUrl = builder.toString();

        // Icon bitmap decoded once and held for the share flow.
        shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_72x72);

    }

    /**
     * Sets up the back button and share button. The title text is cleared even though the title is
     * passed in.
     */
    private void initToolbar(String title) {
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.back_btn);

        //返回按钮监听事件
        backButton.setOnClickListener(new BackClickListener(this));

        titleView.setText("");
        findViewById(R.id.toolbarContainer).setBackgroundColor(getResources().getColor(R.color.bg_blue));
        shareButton = (ImageView) findViewById(R.id.tv_toolbar);
        shareButton.setImageResource(R.drawable.share_store_icon);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any loading dialog when the activity leaves the screen.
        closeLoadingDialog();
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.tv_toolbar:
                // A new popup is built on each tap, with height set to two thirds of the screen
                // width. onStart dismisses it when the user comes back.
                sharePopup = new ShareArticlePopup(this, new ShareCallback(this));
                sharePopup.setHeight((int) (MainActivity.screenWidth * 0.66f));
                sharePopup.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }


    /**
     * Each call creates a new dialog and replaces the reference in loadingDialog.
     */
    final void displayLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }


    @Override
    public void onBackPressed() {
        String currentUrl = webView.getUrl();
        // Back closes the activity if the WebView is still on the first loaded URL or the progress
        // overlay is showing. Otherwise it steps back through WebView history and closes only when
        // no history is left.
        if (baseUrl.equals(currentUrl) || progressLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @JavascriptInterface
    public void convert2MasterQuestion(final String shopId, final String shopName, final String masterId, final String masterName, final String articleId) {

    }

    /**
     * h5中进入提问页面
     *
     * @param jsonStr 提问页面数据的json
     */
    @JavascriptInterface
    public void convert2MasterQuestionNew(String jsonStr) {
        // A malformed JSON string is logged and ignored, and no screen opens.
        ConvertAskPageData convertAskPageData = null;
        try {
            convertAskPageData = App.getGson().fromJson(jsonStr, ConvertAskPageData.class);
        } catch (Exception e) {
            Logger.logHttp(e.toString());
        }
        if (convertAskPageData == null) return;
        Intent intent = new Intent(this, AskActivity.class);
        intent.putExtra("id", convertAskPageData.masterId);
        intent.putExtra("name", convertAskPageData.masterName);
        intent.putExtra("path", convertAskPageData.logo);
        // Opens the ask screen aimed at the master from the page data. Setting App.defaultText
        // makes later logging use the article id the page sent.
        intent.putExtra("isMaster", true);
        App.defaultText = convertAskPageData.articleId;
        startActivity(intent);
        Constant.locationEnabled = false;
        Constant.pageIndex = 2;
        Logger.logHttp("App.LOGID___" + App.defaultText);
    }

    @JavascriptInterface
    public void convert2MasterPage(final String jsonString) {
    }

    @JavascriptInterface
    public void convert2MasterPageNew(final String jsonString) {
        // An empty string does nothing. Each missing key stays "", and a JSON error is printed but
        // still opens the master page with whatever was parsed, possibly an empty masterId.
        if (!TextUtils.isEmpty(jsonString)) {
            final String key = "type";
            String masterId = "";
            String articleId = "";
            String type = "";
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                final String _masterId = "masterId";
                if (jsonObject.has(_masterId)) {
                    masterId = jsonObject.getString(_masterId);
                }
                if (jsonObject.has(key)) {
                    type = jsonObject.getString(key);
                } else {
                    type = "";
                }
                final String _articleId = "articleId";
                if (jsonObject.has(_articleId)) {
                    articleId = jsonObject.getString(_articleId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, MasterHomepageActivity.class);
            // A type from the page wins over the loaded URL. If type contains both "raiders" and
            // "article", both blocks run and the article values (loginState 1, pageIndex 2) are
            // the ones kept.
            if (!TextUtils.isEmpty(type)) {
                if (type.contains("raiders")) {
                    LogClickMaster("1", masterId);
                    Constant.loginState = 2;
                    Constant.pageIndex = 3;
                }
                if (type.contains("article")) {
                    LogClickMaster("2", masterId);
                    Constant.loginState = 1;
                    Constant.pageIndex = 2;
                }
            } else {
                if (url.contains("raidersDetail.html")) {
                    LogClickMaster("1", masterId);
                    Constant.loginState = 2;
                    Constant.pageIndex = 3;
                }
                if (url.contains("articleDetail.html")) {
                    LogClickMaster("2", masterId);
                    Constant.loginState = 1;
                    Constant.pageIndex = 2;
                }
            }

            // App.defaultText keeps its previous value when the page sends no articleId.
            if (!TextUtils.isEmpty(articleId)) {
                App.defaultText = articleId;
            }

            Logger.logHttp("App.LOGID___" + App.defaultText);
            intent.putExtra("masterId", masterId);
            startActivity(intent);
        }
    }

    @JavascriptInterface
    public void add2MaintenancePlan(String partId, String partName, String partType, String answerId) {
        // All four values must be non-empty, or the call is dropped without effect.
        if (TextUtils.isEmpty(partId)) return;
        if (TextUtils.isEmpty(partName)) return;
        if (TextUtils.isEmpty(partType)) return;
        if (TextUtils.isEmpty(answerId)) return;
        this.partId = partId;
        this.partName = partName;
        this.partType = partType;
        this.answerId = answerId;
        // Message 0 is sent when the member has no cars and message 1 otherwise. The handler
        // decides what follows, on the thread of its looper.
        carList = MemberCarHelper.getMemberCarList();
        if (carList == null || carList.size() == 0) {
            messageHandler.sendEmptyMessage(0);
            return;
        }
        messageHandler.sendEmptyMessage(1);
    }

    /**
     * Sends the part stored by add2MaintenancePlan for the given car. defaultMemberCar must not be
     * null. answerId is sent as both answerId and questionId, and memberId only when logged in.
     */
    void submitPartRecord(MemberCar defaultMemberCar) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("partId", partId);
        requestParams.put("partName", partName);
        requestParams.put("answerId", answerId);
        requestParams.put("questionId", answerId);
        requestParams.put("type", partType);
        if (App.currentUser != null)
            requestParams.put("memberId", App.currentUser.memberId);
        requestParams.put("carId", defaultMemberCar.getCarId());
        requestParams.put("mileage", defaultMemberCar.getMileage());
        QuestionApi2 questionApi = new QuestionApi2(new AddCarCallback(this));
        questionApi.addMaintenancePart(requestParams);
    }

    @JavascriptInterface
    public void convert2MasterMaintance(final String shopId, final String shopName, final String masterId, final String masterName, final String carId, String mileage, String plate) {

    }

    /**
     * 进入预约页面
     */
    @JavascriptInterface
    public void convert2MasterMaintanceNew(String jsonStr) {
        // A parse failure or an unknown maintenceCarId ends the call silently.
        ConvertMaintenancePageData data = null;
        try {
            data = App.getGson().fromJson(jsonStr, ConvertMaintenancePageData.class);
        } catch (Exception e) {
            Logger.logHttp(e.toString());
        }
        if (data == null) return;
        final MemberCar car = MemberCarHelper.findMemberCarById(data.maintenceCarId);
        if (car == null) return;
        //车辆资料不全时，提示先补全资料
        if (car.isZhunCheZhu() || car.isLack()) {
            final ConvertMaintenancePageData page = data;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCompleteDataDialog(page.shopId, page.shopName, page.masterId, page.masterName, car);
                }
            });
            return;
        }
        Intent intent = new Intent(this, StoreReserveActivity.class);
        intent.putExtra("shopId", data.shopId);
        intent.putExtra("shopName", data.shopName);
        intent.putExtra("masterId", data.masterId);
        intent.putExtra("masterName", data.masterName);
        // Opens the reservation screen in mode 2 with the shop, master and car from the page data.
        intent.putExtra("mode", 2);
        intent.putExtra("carId", data.maintenceCarId);
        intent.putExtra("mileage", data.maintenceCarMileage);
        intent.putExtra("plate", data.maintencePlate);
        App.defaultText = data.articleId;
        Logger.logHttp("App.LOGID___" + App.defaultText);
        startActivity(intent);

        Constant.loginState = 1;

    }

    private void showCompleteDataDialog(final String shopId, final String shopName, final String masterId, final String masterName, final MemberCar readyAddedCar) {
        // The listener gets the car and the shop and master details, so it can act on them when
        // "去补全" is chosen.
        DialogFactory.createStyle2Dialog(mContext, "需补全资料才可预约", "取消", "去补全", new CarUpdateDialogListener(this,readyAddedCar,shopId,shopName,masterId,masterName)).show();
    }

    final void reloadPage() {
        // Posting to the WebView queues the runnable on the main thread after pending UI work
        // instead of running it inline.
        webView.post(new DismissDialogRunnable(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible again, for example after returning from a
        // screen opened by the page.
        reloadPage();

        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    /**
     * Uploads a log with the given expand1 keyed by articleId. Nothing is sent when no user is
     * logged in. The same holds for the three log methods below.
     */
    public void Log2PC(String expand) {
        RequestParams requestParams = new RequestParams();
        if (App.currentUser != null) {
            requestParams.put("operationMember", App.currentUser.memberId);
            requestParams.put("key", articleId);
            requestParams.put("expand1", expand);
            QuestionApi mQuestionApi = new QuestionApi(new NoopCallbackOne(this));
            mQuestionApi.uploadBizLogSecond(requestParams);
        }
    }

    public void LogClickMaster(String expand1, String masterId) {
        RequestParams requestParams = new RequestParams();
        if (App.currentUser != null) {
            requestParams.put("operationMember", App.currentUser.memberId);
            requestParams.put("key", articleId);
            requestParams.put("expand1", expand1);
            requestParams.put("expand2", masterId);
            QuestionApi mQuestionApi = new QuestionApi(new NoopCallbackTwo(this));
            mQuestionApi.uploadBizLogThird(requestParams);
        }
    }

    private void logShareView(String expand1, String expand2) {
        RequestParams requestParams = new RequestParams();
        if (App.currentUser != null) {
            requestParams.put("operationMember", App.currentUser.memberId);
            requestParams.put("key", articleId);
            requestParams.put("expand1", expand1);
            requestParams.put("expand2", expand2);
            QuestionApi mQuestionApi = new QuestionApi(new NoopCallbackThree(this));
            mQuestionApi.uploadBizLogFourth(requestParams);
        }
    }

    /**
     * expand1 comes from the loaded URL: "1" for a guide and "2" for an article. It is omitted for
     * any other page.
     */
    final void logShareClick(String expand2) {
        RequestParams requestParams = new RequestParams();
        if (App.currentUser != null) {
            requestParams.put("operationMember", App.currentUser.memberId);
            requestParams.put("key", articleId);
            if (url.contains("raidersDetail.html")) {
                requestParams.put("expand1", "1");
            }
            if (url.contains("articleDetail.html")) {
                requestParams.put("expand1", "2");
            }
            requestParams.put("expand2", expand2);
            QuestionApi mQuestionApi = new QuestionApi(new NoopCallbackFour(this));
            mQuestionApi.uploadBizLogFifth(requestParams);
        }
    }

    /**
     * Used as share text: secondTitle if the launch extra gave one, otherwise titleName.
     */
    final String getTitleText() {
        return TextUtils.isEmpty(secondTitle)?titleName:secondTitle;
    }

    private String  getExternalStoragePath(){

        String sdDir;
        // Returns the external storage root only when the media state is MEDIA_MOUNTED, and null
        // otherwise.
        boolean sdCardExit = Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED );//判断sd卡是否存在

        if (sdCardExit) {

            sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();

            return sdDir;
        }

        return null;
    }

    /**
     * Copies an asset to a file in 1024-byte chunks until read returns no more bytes. Any failure
     * is printed and the copy ends where it stopped.
     */
    private void copyAssetToFile(String fileName,String filePath) {
        try {
            OutputStream os = new FileOutputStream(filePath);
            InputStream is = getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            int length = is.read(buffer);
            while (length > 0) {
                os.write(buffer, 0, length);
                length = is.read(buffer);
            }
            os.flush();
            is.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
